/*
 * Binds a GraphQLMaxStoreReferencesReachedErrorImpl and a selector so a Consumer callback forwards
 * that impl with each received map to one of two GraphQLMaxStoreReferencesReachedError methods.
 */
package com.fenravik.api.models.error;

import java.util.Map;
import java.util.function.Consumer;

public final class d2_2 implements Consumer {
  /**
   * Fixed for the instance's life, so every element it consumes goes down the same branch.
   */
  public final int a;
  public final GraphQLMaxStoreReferencesReachedErrorImpl b;

  public d2_2(
      final GraphQLMaxStoreReferencesReachedErrorImpl impl, int i) {
    this.a = i;
    this.b = impl;
  }

  @Override
  public final void accept(final Object t) {
    // 0 picks the first call, any other index the second
    switch (a) {
      case 0:
        GraphQLMaxStoreReferencesReachedError.M1(b, (Map<String, Object>) t);
        return;
      default:
        GraphQLMaxStoreReferencesReachedError.J(b, (Map<String, Object>) t);
        return;
    }
  }
}
