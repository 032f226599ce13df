/*
 * Binds a NoMatchingProductDiscountFoundErrorImpl and a selector so a Consumer callback forwards
 * the impl and each incoming map to one of two NoMatchingProductDiscountFoundError methods.
 */
package com.fenravik.api.models.error;

import java.util.Map;
import java.util.function.Consumer;

public final class d4 implements Consumer {
  /**
   * Set once; with 0 the first call runs, while 1, 4 or -2 all fall to default.
   */
  public final int a;
  public final NoMatchingProductDiscountFoundErrorImpl b;

  public d4(
      final NoMatchingProductDiscountFoundErrorImpl impl, int i) {
    this.a = i;
    this.b = impl;
  }

  @Override
  public final void accept(final Object t) {
    // 0 picks the first call, any other index the second
    switch (a) {
      case 0:
        NoMatchingProductDiscountFoundError.v1(b, (Map<String, Object>) t);
        return;
      default:
        NoMatchingProductDiscountFoundError.O(b, (Map<String, Object>) t);
        return;
    }
  }
}
