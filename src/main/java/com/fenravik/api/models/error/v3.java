/*
 * Adapts a LockedFieldErrorImpl to Consumer, forwarding the target and each element, cast to Map,
 * to LockedFieldError.t1 or w0.
 */
package com.fenravik.api.models.error;

import java.util.Map;
import java.util.function.Consumer;

public final class v3 implements Consumer {
  // selects the handler called by accept
  public final int a;
  public final LockedFieldErrorImpl b;

  public v3(LockedFieldErrorImpl target, int i) {
    this.a = i;
    this.b = target;
  }

  @Override
  public final void accept(Object elem) {
    // Only 0 selects t1.
    switch (this.a) {
      case 0: LockedFieldError.t1(b, (Map) elem); break;
      default: LockedFieldError.w0(b, (Map) elem); break;
    }
  }
}
