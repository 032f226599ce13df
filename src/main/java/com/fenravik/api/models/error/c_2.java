/*
 * Binds an AttributeDefinitionAlreadyExistsErrorImpl and a selector so a Consumer callback
 * forwards that impl with each incoming map to one of two AttributeDefinitionAlreadyExistsError
 * methods.
 */
package com.fenravik.api.models.error;

import java.util.Map;
import java.util.function.Consumer;

public final class c_2 implements Consumer {
  /**
   * Set once in the constructor; 2 and 99 both select the default call, just like 1.
   */
  public final int a;
  public final AttributeDefinitionAlreadyExistsErrorImpl b;

  public c_2(
      final AttributeDefinitionAlreadyExistsErrorImpl impl, int i) {
    this.a = i;
    this.b = impl;
  }

  @Override
  public final void accept(final Object t) {
    // 0 picks the first call, any other index the second
    switch (a) {
      case 0:
        AttributeDefinitionAlreadyExistsError.F(b, (Map<String, Object>) t);
        return;
      default:
        AttributeDefinitionAlreadyExistsError.X0(b, (Map<String, Object>) t);
        return;
    }
  }
}
