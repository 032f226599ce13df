/*
 * Binds a GraphQLEnumValuesMustMatchErrorImpl and a selector so a Consumer callback forwards that
 * impl and each incoming map to one of two GraphQLEnumValuesMustMatchError methods.
 */
package com.fenravik.api.models.error;

import java.util.Map;
import java.util.function.Consumer;

public final class e1_2 implements Consumer {
  /**
   * Fixed at construction; every nonzero value, such as 3 or -1, reaches default.
   */
  public final int a;
  public final GraphQLEnumValuesMustMatchErrorImpl b;

  public e1_2(final GraphQLEnumValuesMustMatchErrorImpl impl,
      int i) {
    this.a = i;
    this.b = impl;
  }

  @Override
  public final void accept(final Object t) {
    // 0 picks the first call, any other index the second
    switch (a) {
      case 0:
        GraphQLEnumValuesMustMatchError.B(b, (Map<String, Object>) t);
        return;
      default:
        GraphQLEnumValuesMustMatchError.e(b, (Map<String, Object>) t);
        return;
    }
  }
}
