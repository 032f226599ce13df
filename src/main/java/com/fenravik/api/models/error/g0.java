/*
 * Binds a GeneralErrorImpl and a selector so a Consumer callback hands that impl and each map it
 * gets to one of two GeneralError methods.
 */
package com.fenravik.api.models.error;

import java.util.Map;
import java.util.function.Consumer;

public final class g0 implements Consumer {
  /**
   * Immutable; only 0 is matched, so 1 and 12 behave the same.
   */
  public final int a;
  public final GeneralErrorImpl b;

  public g0(final GeneralErrorImpl impl, int i) {
    this.a = i;
    this.b = impl;
  }

  @Override
  public final void accept(final Object t) {
    // 0 picks the first call, any other index the second
    switch (a) {
      case 0:
        GeneralError.u0(b, (Map<String, Object>) t);
        return;
      default:
        GeneralError.F0(b, (Map<String, Object>) t);
        return;
    }
  }
}
