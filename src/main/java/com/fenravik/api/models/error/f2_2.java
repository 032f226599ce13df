/*
 * Binds a GraphQLMissingTaxRateForCountryErrorImpl and a selector so a Consumer callback forwards
 * that impl with each received map to one of two GraphQLMissingTaxRateForCountryError methods.
 */
package com.fenravik.api.models.error;

import java.util.Map;
import java.util.function.Consumer;

public final class f2_2 implements Consumer {
  /**
   * Fixed at construction; any nonzero value, such as 2 or -7, takes the default branch.
   */
  public final int a;
  public final GraphQLMissingTaxRateForCountryErrorImpl b;

  public f2_2(
      final GraphQLMissingTaxRateForCountryErrorImpl impl, int i) {
    this.a = i;
    this.b = impl;
  }

  @Override
  public final void accept(final Object t) {
    // 0 picks the first call, any other index the second
    switch (a) {
      case 0:
        GraphQLMissingTaxRateForCountryError.s(b, (Map<String, Object>) t);
        return;
      default:
        GraphQLMissingTaxRateForCountryError.U1(b, (Map<String, Object>) t);
        return;
    }
  }
}
