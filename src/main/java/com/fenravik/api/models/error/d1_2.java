/*
 * Binds a GraphQLEnumValueIsUsedErrorImpl and a selector so each Consumer call passes that impl
 * and the incoming map to one of two GraphQLEnumValueIsUsedError methods.
 */
package com.fenravik.api.models.error;

import java.util.Map;
import java.util.function.Consumer;

public final class d1_2 implements Consumer {
  public final int a;
  public final GraphQLEnumValueIsUsedErrorImpl b;

  public d1_2(final GraphQLEnumValueIsUsedErrorImpl impl, int i) {
    this.a = i;
    this.b = impl;
  }

  @Override
  public final void accept(final Object t) {
    // 0 picks the first call, any other index the second
    switch (a) {
      case 0:
        // A non-Map argument throws ClassCastException at this cast; null is handed on unchanged.
        GraphQLEnumValueIsUsedError.K0(b, (Map<String, Object>) t);
        return;
      default:
        GraphQLEnumValueIsUsedError.z0(b, (Map<String, Object>) t);
        return;
    }
  }
}
