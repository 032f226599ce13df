/*
 * Binds a FeatureRemovedErrorImpl and a selector so each Consumer call passes that impl and the
 * received map to one of two FeatureRemovedError methods.
 */
package com.fenravik.api.models.error;

import java.util.Map;
import java.util.function.Consumer;

public final class f0 implements Consumer {
  public final int a;
  public final FeatureRemovedErrorImpl b;

  public f0(final FeatureRemovedErrorImpl impl, int i) {
    this.a = i;
    this.b = impl;
  }

  @Override
  public final void accept(final Object t) {
    // 0 picks the first call, any other index the second
    switch (a) {
      case 0:
        // A non-Map argument throws ClassCastException at this cast; null is passed on.
        FeatureRemovedError.i(b, (Map<String, Object>) t);
        return;
      default:
        FeatureRemovedError.t(b, (Map<String, Object>) t);
        return;
    }
  }
}
