/*
 * Binds one ExtensionPredicateEvaluationFailedErrorImpl and a selector so a Consumer callback
 * hands each map, with that impl, to one of two ExtensionPredicateEvaluationFailedError methods.
 */
package com.fenravik.api.models.error;

import java.util.Map;
import java.util.function.Consumer;

public final class c0 implements Consumer {
  /**
   * Fixed at construction; 1, 5 or -3 all reach the default branch.
   */
  public final int a;
  public final ExtensionPredicateEvaluationFailedErrorImpl b;

  public c0(
      final ExtensionPredicateEvaluationFailedErrorImpl impl, int i) {
    this.a = i;
    this.b = impl;
  }

  @Override
  public final void accept(final Object t) {
    // 0 picks the first call, any other index the second
    switch (a) {
      case 0:
        ExtensionPredicateEvaluationFailedError.l1(b, (Map<String, Object>) t);
        return;
      default:
        ExtensionPredicateEvaluationFailedError.H1(b, (Map<String, Object>) t);
        return;
    }
  }
}
