/*
 * Binds an ObjectNotFoundErrorImpl and a selector so each accepted map goes, with that impl, to
 * one of two ObjectNotFoundError methods.
 */
package com.fenravik.api.models.error;

import java.util.Map;
import java.util.function.Consumer;

public final class e4 implements Consumer {
  public final int a;
  public final ObjectNotFoundErrorImpl b;

  public e4(final ObjectNotFoundErrorImpl impl, int i) {
    this.a = i;
    this.b = impl;
  }

  @Override
  public final void accept(final Object t) {
    // 0 picks the first call, any other index the second
    switch (a) {
      case 0:
        // Only the Map type is checked here, and a non-Map throws ClassCastException.
        ObjectNotFoundError.s(b, (Map<String, Object>) t);
        return;
      default:
        ObjectNotFoundError.d1(b, (Map<String, Object>) t);
        return;
    }
  }
}
