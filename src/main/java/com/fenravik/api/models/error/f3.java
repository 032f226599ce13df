/*
 * Binds a GraphQLShippingMethodDoesNotMatchCartErrorImpl and a selector so each accepted map is
 * forwarded, together with that impl, to one of two GraphQLShippingMethodDoesNotMatchCartError
 * methods.
 */
package com.fenravik.api.models.error;

import java.util.Map;
import java.util.function.Consumer;

public final class f3 implements Consumer {
  public final int a;
  public final GraphQLShippingMethodDoesNotMatchCartErrorImpl b;

  public f3(
      final GraphQLShippingMethodDoesNotMatchCartErrorImpl impl, int i) {
    this.a = i;
    this.b = impl;
  }

  @Override
  public final void accept(final Object t) {
    // 0 picks the first call, any other index the second
    switch (a) {
      case 0:
        // The cast checks only Map, so a non-Map throws ClassCastException and null passes
        // through.
        GraphQLShippingMethodDoesNotMatchCartError.W1(b, (Map<String, Object>) t);
        return;
      default:
        GraphQLShippingMethodDoesNotMatchCartError.A(b, (Map<String, Object>) t);
        return;
    }
  }
}
