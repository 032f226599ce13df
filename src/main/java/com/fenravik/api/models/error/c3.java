/*
 * Binds a GraphQLSearchIndexingInProgressErrorImpl and a selector so each accepted map is
 * forwarded, together with that impl, to one of two GraphQLSearchIndexingInProgressError methods.
 */
package com.fenravik.api.models.error;

import java.util.Map;
import java.util.function.Consumer;

public final class c3 implements Consumer {
  public final int a;
  public final GraphQLSearchIndexingInProgressErrorImpl b;

  public c3(
      final GraphQLSearchIndexingInProgressErrorImpl impl, int i) {
    this.a = i;
    this.b = impl;
  }

  @Override
  public final void accept(final Object t) {
    // 0 picks the first call, any other index the second
    switch (a) {
      case 0:
        // The argument is cast without a check of its keys or values, so only a non-Map throws
        // ClassCastException.
        GraphQLSearchIndexingInProgressError.S0(b, (Map<String, Object>) t);
        return;
      default:
        GraphQLSearchIndexingInProgressError.S1(b, (Map<String, Object>) t);
        return;
    }
  }
}
