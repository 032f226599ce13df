/*
 * Binds an AttributeDefinitionTypeConflictErrorImpl and a selector so each accepted map goes, with
 * that impl, to one of two AttributeDefinitionTypeConflictError methods.
 */
package com.fenravik.api.models.error;

import java.util.Map;
import java.util.function.Consumer;

public final class d implements Consumer {
  public final int a;
  public final AttributeDefinitionTypeConflictErrorImpl b;

  public d(
      final AttributeDefinitionTypeConflictErrorImpl impl, int i) {
    this.a = i;
    this.b = impl;
  }

  @Override
  public final void accept(final Object t) {
    // 0 picks the first call, any other index the second
    switch (a) {
      case 0:
        // The cast to Map is unchecked for its type arguments, so only the outer Map type is
        // verified here.
        AttributeDefinitionTypeConflictError.K1(b, (Map<String, Object>) t);
        return;
      default:
        AttributeDefinitionTypeConflictError.m(b, (Map<String, Object>) t);
        return;
    }
  }
}
