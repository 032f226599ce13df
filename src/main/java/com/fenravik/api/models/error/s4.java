/*
 * Adapts a ResourceNotFoundErrorImpl to Consumer, forwarding the target and each Map element to
 * one of two static ResourceNotFoundError methods.
 */
package com.fenravik.api.models.error;

import java.util.Map;
import java.util.function.Consumer;

public final class s4 implements Consumer {
  // selects the handler called by accept
  public final int a;
  public final ResourceNotFoundErrorImpl b;

  public s4(ResourceNotFoundErrorImpl target, int i) {
    this.a = i;
    this.b = target;
  }

  @Override
  public final void accept(Object elem) {
    // The cast is to raw Map, so a null element passes it unchanged.
    switch (this.a) {
      case 0: ResourceNotFoundError.G0(b, (Map) elem); break;
      default: ResourceNotFoundError.p(b, (Map) elem); break;
    }
  }
}
