/*
 * Binds a BadGatewayErrorImpl and a selector so a Consumer callback forwards that impl and each
 * incoming map to one of two BadGatewayError methods.
 */
package com.fenravik.api.models.error;

import java.util.Map;
import java.util.function.Consumer;

public final class f implements Consumer {
  /**
   * Immutable; only 0 is matched, so 1, 8 and -4 behave alike.
   */
  public final int a;
  public final BadGatewayErrorImpl b;

  public f(final BadGatewayErrorImpl impl, int i) {
    this.a = i;
    this.b = impl;
  }

  @Override
  public final void accept(final Object t) {
    // 0 picks the first call, any other index the second
    switch (a) {
      case 0:
        BadGatewayError.T0(b, (Map<String, Object>) t);
        return;
      default:
        BadGatewayError.T(b, (Map<String, Object>) t);
        return;
    }
  }
}
