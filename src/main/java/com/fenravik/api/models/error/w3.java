/*
 * Adapts a MatchingPriceNotFoundErrorImpl to Consumer; each element is cast to Map and sent with
 * the target to MatchingPriceNotFoundError.C1 or s1.
 */
package com.fenravik.api.models.error;

import java.util.Map;
import java.util.function.Consumer;

public final class w3 implements Consumer {
  // selects the handler called by accept
  public final int a;
  public final MatchingPriceNotFoundErrorImpl b;

  public w3(MatchingPriceNotFoundErrorImpl target, int i) {
    this.a = i;
    this.b = target;
  }

  @Override
  public final void accept(Object elem) {
    switch (this.a) {
      case 0: MatchingPriceNotFoundError.C1(b, (Map) elem); break;
      // Taken for any a but 0.
      default: MatchingPriceNotFoundError.s1(b, (Map) elem); break;
    }
  }
}
