/*
 * Binds a GraphQLMaxResourceLimitExceededErrorImpl and a selector so a Consumer callback passes
 * that impl plus each incoming map to one of two GraphQLMaxResourceLimitExceededError methods.
 */
package com.fenravik.api.models.error;

import java.util.Map;
import java.util.function.Consumer;

public final class c2_2 implements Consumer {
  /**
   * Never changes after construction, so one instance always takes the same branch for every
   * element.
   */
  public final int a;
  public final GraphQLMaxResourceLimitExceededErrorImpl b;

  public c2_2(
      final GraphQLMaxResourceLimitExceededErrorImpl impl, int i) {
    this.a = i;
    this.b = impl;
  }

  @Override
  public final void accept(final Object t) {
    // 0 picks the first call, any other index the second
    switch (a) {
      case 0:
        GraphQLMaxResourceLimitExceededError.u1(b, (Map<String, Object>) t);
        return;
      default:
        GraphQLMaxResourceLimitExceededError.n(b, (Map<String, Object>) t);
        return;
    }
  }
}
