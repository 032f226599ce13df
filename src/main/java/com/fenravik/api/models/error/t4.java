/*
 * Turns a ResourceSizeLimitExceededErrorImpl into a Consumer: each element is cast to Map and
 * passed with the target to one of two ResourceSizeLimitExceededError methods.
 */
package com.fenravik.api.models.error;

import java.util.Map;
import java.util.function.Consumer;

public final class t4 implements Consumer {
  // selects the handler called by accept
  public final int a;
  public final ResourceSizeLimitExceededErrorImpl b;

  public t4(ResourceSizeLimitExceededErrorImpl target, int i) {
    this.a = i;
    this.b = target;
  }

  @Override
  public final void accept(Object elem) {
    // Zero picks e0; anything else picks B.
    switch (this.a) {
      case 0: ResourceSizeLimitExceededError.e0(b, (Map) elem); break;
      default: ResourceSizeLimitExceededError.B(b, (Map) elem); break;
    }
  }
}
