/*
 * Binds a MoneyOverflowErrorImpl and a selector so a Consumer callback forwards that impl and each
 * map it gets to one of two MoneyOverflowError methods.
 */
package com.fenravik.api.models.error;

import java.util.Map;
import java.util.function.Consumer;

public final class c4_2 implements Consumer {
  /**
   * Only 0 is matched explicitly; every other value behaves the same.
   */
  public final int a;
  public final MoneyOverflowErrorImpl b;

  public c4_2(final MoneyOverflowErrorImpl impl, int i) {
    this.a = i;
    this.b = impl;
  }

  @Override
  public final void accept(final Object t) {
    // 0 picks the first call, any other index the second
    switch (a) {
      case 0:
        MoneyOverflowError.W0(b, (Map<String, Object>) t);
        return;
      default:
        MoneyOverflowError.A1(b, (Map<String, Object>) t);
        return;
    }
  }
}
