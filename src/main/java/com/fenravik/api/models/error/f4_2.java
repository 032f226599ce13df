/*
 * Binds an OutOfStockErrorImpl and a selector so a Consumer callback passes that impl and each
 * incoming map to one of two OutOfStockError methods.
 */
package com.fenravik.api.models.error;

import java.util.Map;
import java.util.function.Consumer;

public final class f4_2 implements Consumer {
  /**
   * Set once; every element consumed by an instance takes the same branch.
   */
  public final int a;
  public final OutOfStockErrorImpl b;

  public f4_2(final OutOfStockErrorImpl impl, int i) {
    this.a = i;
    this.b = impl;
  }

  @Override
  public final void accept(final Object t) {
    // 0 picks the first call, any other index the second
    switch (a) {
      case 0:
        OutOfStockError.w1(b, (Map<String, Object>) t);
        return;
      default:
        OutOfStockError.D(b, (Map<String, Object>) t);
        return;
    }
  }
}
