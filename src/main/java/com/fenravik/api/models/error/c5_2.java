/*
 * Binds a StoreCartDiscountsLimitReachedErrorImpl and a selector so each Consumer call passes the
 * impl and the received map to one of two StoreCartDiscountsLimitReachedError methods.
 */
package com.fenravik.api.models.error;

import java.util.Map;
import java.util.function.Consumer;

public final class c5_2 implements Consumer {
  public final int a;
  public final StoreCartDiscountsLimitReachedErrorImpl b;

  public c5_2(
      final StoreCartDiscountsLimitReachedErrorImpl impl, int i) {
    this.a = i;
    this.b = impl;
  }

  @Override
  public final void accept(final Object t) {
    // 0 picks the first call, any other index the second
    switch (a) {
      case 0:
        // A non-Map argument fails this cast with ClassCastException; a null argument is forwarded
        // as null.
        StoreCartDiscountsLimitReachedError.l0(b, (Map<String, Object>) t);
        return;
      default:
        StoreCartDiscountsLimitReachedError.P0(b, (Map<String, Object>) t);
        return;
    }
  }
}
