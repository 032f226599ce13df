/*
 * Binds a GraphQLStoreCartDiscountsLimitReachedErrorImpl and a selector so each Consumer call
 * passes that impl with the incoming map to one of two GraphQLStoreCartDiscountsLimitReachedError
 * methods.
 */
package com.fenravik.api.models.error;

import java.util.Map;
import java.util.function.Consumer;

public final class g3_2 implements Consumer {
  public final int a;
  public final GraphQLStoreCartDiscountsLimitReachedErrorImpl b;

  public g3_2(
      final GraphQLStoreCartDiscountsLimitReachedErrorImpl impl, int i) {
    this.a = i;
    this.b = impl;
  }

  @Override
  public final void accept(final Object t) {
    // 0 picks the first call, any other index the second
    switch (a) {
      case 0:
        // A non-Map argument throws ClassCastException at this cast, and null passes through
        // unchanged.
        GraphQLStoreCartDiscountsLimitReachedError.S(b, (Map<String, Object>) t);
        return;
      default:
        GraphQLStoreCartDiscountsLimitReachedError.d0(b, (Map<String, Object>) t);
        return;
    }
  }
}
