/*
 * Binds a GraphQLSemanticErrorErrorImpl and a selector so a Consumer callback forwards that impl
 * with each map it receives to one of two GraphQLSemanticErrorError methods.
 */
package com.fenravik.api.models.error;

import java.util.Map;
import java.util.function.Consumer;

public final class e3_2 implements Consumer {
  /**
   * Set once, so an instance takes the same branch for every element it consumes.
   */
  public final int a;
  public final GraphQLSemanticErrorErrorImpl b;

  public e3_2(final GraphQLSemanticErrorErrorImpl impl, int i) {
    this.a = i;
    this.b = impl;
  }

  @Override
  public final void accept(final Object t) {
    // 0 picks the first call, any other index the second
    switch (a) {
      case 0:
        GraphQLSemanticErrorError.v0(b, (Map<String, Object>) t);
        return;
      default:
        GraphQLSemanticErrorError.n1(b, (Map<String, Object>) t);
        return;
    }
  }
}
