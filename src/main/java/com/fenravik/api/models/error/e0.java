/*
 * Binds an ExternalOAuthFailedErrorImpl and a selector so each accepted map is forwarded, together
 * with that impl, to one of two ExternalOAuthFailedError methods.
 */
package com.fenravik.api.models.error;

import java.util.Map;
import java.util.function.Consumer;

public final class e0 implements Consumer {
  public final int a;
  public final ExternalOAuthFailedErrorImpl b;

  public e0(final ExternalOAuthFailedErrorImpl impl, int i) {
    this.a = i;
    this.b = impl;
  }

  @Override
  public final void accept(final Object t) {
    // 0 picks the first call, any other index the second
    switch (a) {
      case 0:
        // The cast verifies only the Map type, so a mistyped map reaches the call unchecked.
        ExternalOAuthFailedError.G1(b, (Map<String, Object>) t);
        return;
      default:
        ExternalOAuthFailedError.C(b, (Map<String, Object>) t);
        return;
    }
  }
}
