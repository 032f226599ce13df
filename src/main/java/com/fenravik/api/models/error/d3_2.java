/*
 * Binds a GraphQLSearchNotReadyErrorImpl and a selector so each accepted map is passed, with that
 * impl, to one of two GraphQLSearchNotReadyError methods.
 */
package com.fenravik.api.models.error;

import java.util.Map;
import java.util.function.Consumer;

public final class d3_2 implements Consumer {
  public final int a;
  public final GraphQLSearchNotReadyErrorImpl b;

  public d3_2(final GraphQLSearchNotReadyErrorImpl impl, int i) {
    this.a = i;
    this.b = impl;
  }

  @Override
  public final void accept(final Object t) {
    // 0 picks the first call, any other index the second
    switch (a) {
      case 0:
        // Only the Map type is checked by this cast; key and value types are not verified.
        GraphQLSearchNotReadyError.T(b, (Map<String, Object>) t);
        return;
      default:
        GraphQLSearchNotReadyError.y(b, (Map<String, Object>) t);
        return;
    }
  }
}
