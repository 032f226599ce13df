/*
 * Wraps a SearchDeactivatedErrorImpl as a Consumer; accept casts each element to Map and passes it
 * with the target to one of two SearchDeactivatedError methods.
 */
package com.fenravik.api.models.error;

import java.util.Map;
import java.util.function.Consumer;

public final class v4 implements Consumer {
  // selects the handler called by accept
  public final int a;
  public final SearchDeactivatedErrorImpl b;

  public v4(SearchDeactivatedErrorImpl target, int i) {
    this.a = i;
    this.b = target;
  }

  @Override
  public final void accept(Object elem) {
    // Zero selects P1; all other values select v0.
    switch (this.a) {
      case 0: SearchDeactivatedError.P1(b, (Map) elem); break;
      default: SearchDeactivatedError.v0(b, (Map) elem); break;
    }
  }
}
