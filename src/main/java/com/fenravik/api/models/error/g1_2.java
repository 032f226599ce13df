/*
 * Binds a GraphQLExtensionBadResponseErrorImpl and a selector so each accepted map is passed, with
 * that impl, to one of two GraphQLExtensionBadResponseError methods.
 */
package com.fenravik.api.models.error;

import java.util.Map;
import java.util.function.Consumer;

public final class g1_2 implements Consumer {
  public final int a;
  public final GraphQLExtensionBadResponseErrorImpl b;

  public g1_2(
      final GraphQLExtensionBadResponseErrorImpl impl, int i) {
    this.a = i;
    this.b = impl;
  }

  @Override
  public final void accept(final Object t) {
    // 0 picks the first call, any other index the second
    switch (a) {
      case 0:
        // Only the outer Map type is verified, so a map with unexpected value types reaches the
        // call.
        GraphQLExtensionBadResponseError.a1(b, (Map<String, Object>) t);
        return;
      default:
        GraphQLExtensionBadResponseError.y1(b, (Map<String, Object>) t);
        return;
    }
  }
}
