/*
 * Binds an OverCapacityErrorImpl and a selector so a Consumer callback forwards that impl and each
 * map it receives to one of two OverCapacityError methods.
 */
package com.fenravik.api.models.error;

import java.util.Map;
import java.util.function.Consumer;

public final class g4 implements Consumer {
  /**
   * Fixed at construction; with 0 the first call runs, and 1 or -5 run the second.
   */
  public final int a;
  public final OverCapacityErrorImpl b;

  public g4(final OverCapacityErrorImpl impl, int i) {
    this.a = i;
    this.b = impl;
  }

  @Override
  public final void accept(final Object t) {
    // 0 picks the first call, any other index the second
    switch (a) {
      case 0:
        OverCapacityError.S(b, (Map<String, Object>) t);
        return;
      default:
        OverCapacityError.r0(b, (Map<String, Object>) t);
        return;
    }
  }
}
