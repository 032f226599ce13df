/*
 * Binds a GraphQLMoneyOverflowErrorImpl and a selector so a Consumer callback forwards that impl
 * and each received map to one of two GraphQLMoneyOverflowError methods.
 */
package com.fenravik.api.models.error;

import java.util.Map;
import java.util.function.Consumer;

public final class g2_2 implements Consumer {
  /**
   * Never reassigned; any nonzero value, negatives included, reaches default.
   */
  public final int a;
  public final GraphQLMoneyOverflowErrorImpl b;

  public g2_2(final GraphQLMoneyOverflowErrorImpl impl, int i) {
    this.a = i;
    this.b = impl;
  }

  @Override
  public final void accept(final Object t) {
    // 0 picks the first call, any other index the second
    switch (a) {
      case 0:
        GraphQLMoneyOverflowError.N1(b, (Map<String, Object>) t);
        return;
      default:
        GraphQLMoneyOverflowError.s1(b, (Map<String, Object>) t);
        return;
    }
  }
}
