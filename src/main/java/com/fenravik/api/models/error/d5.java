/*
 * Binds a SyntaxErrorErrorImpl and a selector so each Consumer call hands that impl and the
 * received map to one of two SyntaxErrorError methods.
 */
package com.fenravik.api.models.error;

import java.util.Map;
import java.util.function.Consumer;

public final class d5 implements Consumer {
  public final int a;
  public final SyntaxErrorErrorImpl b;

  public d5(final SyntaxErrorErrorImpl impl, int i) {
    this.a = i;
    this.b = impl;
  }

  @Override
  public final void accept(final Object t) {
    // 0 picks the first call, any other index the second
    switch (a) {
      case 0:
        // A non-Map argument throws ClassCastException here; null is forwarded as is.
        SyntaxErrorError.j1(b, (Map<String, Object>) t);
        return;
      default:
        SyntaxErrorError.M1(b, (Map<String, Object>) t);
        return;
    }
  }
}
