/*
 * Binds an AttributeNameDoesNotExistErrorImpl and a selector so a Consumer callback passes that
 * impl with each map it receives to one of two AttributeNameDoesNotExistError methods.
 */
package com.fenravik.api.models.error;

import java.util.Map;
import java.util.function.Consumer;

public final class e implements Consumer {
  /**
   * Never reassigned, so one instance always routes to the same method.
   */
  public final int a;
  public final AttributeNameDoesNotExistErrorImpl b;

  public e(
      final AttributeNameDoesNotExistErrorImpl impl, int i) {
    this.a = i;
    this.b = impl;
  }

  @Override
  public final void accept(final Object t) {
    // 0 picks the first call, any other index the second
    switch (a) {
      case 0:
        AttributeNameDoesNotExistError.R1(b, (Map<String, Object>) t);
        return;
      default:
        AttributeNameDoesNotExistError.f1(b, (Map<String, Object>) t);
        return;
    }
  }
}
