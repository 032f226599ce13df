/*
 * Binds one GraphQLEnumKeyDoesNotExistErrorImpl and a selector so each Consumer call forwards the
 * impl and the received map to one of two GraphQLEnumKeyDoesNotExistError methods.
 */
package com.fenravik.api.models.error;

import java.util.Map;
import java.util.function.Consumer;

public final class c1_2 implements Consumer {
  public final int a;
  public final GraphQLEnumKeyDoesNotExistErrorImpl b;

  public c1_2(
      final GraphQLEnumKeyDoesNotExistErrorImpl impl, int i) {
    this.a = i;
    this.b = impl;
  }

  @Override
  public final void accept(final Object t) {
    // 0 picks the first call, any other index the second
    switch (a) {
      case 0:
        // The cast only checks Map at run time, so a non-Map argument throws ClassCastException
        // while null passes through.
        GraphQLEnumKeyDoesNotExistError.o1(b, (Map<String, Object>) t);
        return;
      default:
        GraphQLEnumKeyDoesNotExistError.P(b, (Map<String, Object>) t);
        return;
    }
  }
}
