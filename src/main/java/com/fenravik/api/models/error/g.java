/*
 * Binds a ConcurrentModificationErrorImpl and a selector so each Consumer call forwards the impl
 * and the received map to one of two ConcurrentModificationError methods.
 */
package com.fenravik.api.models.error;

import java.util.Map;
import java.util.function.Consumer;

public final class g implements Consumer {
  public final int a;
  public final ConcurrentModificationErrorImpl b;

  public g(final ConcurrentModificationErrorImpl impl, int i) {
    this.a = i;
    this.b = impl;
  }

  @Override
  public final void accept(final Object t) {
    // 0 picks the first call, any other index the second
    switch (a) {
      case 0:
        // A non-Map argument throws ClassCastException at this cast; a null argument is forwarded
        // as null.
        ConcurrentModificationError.D0(b, (Map<String, Object>) t);
        return;
      default:
        ConcurrentModificationError.O0(b, (Map<String, Object>) t);
        return;
    }
  }
}
