/*
 * Wraps a SearchExecutionFailureErrorImpl as a Consumer that hands the target and each element, as
 * a Map, to one of two SearchExecutionFailureError methods.
 */
package com.fenravik.api.models.error;

import java.util.Map;
import java.util.function.Consumer;

public final class w4_2 implements Consumer {
  // selects the handler called by accept
  public final int a;
  public final SearchExecutionFailureErrorImpl b;

  public w4_2(SearchExecutionFailureErrorImpl target, int i) {
    this.a = i;
    this.b = target;
  }

  @Override
  public final void accept(Object elem) {
    // Only a of 0 picks q; every other value picks n.
    switch (this.a) {
      case 0: SearchExecutionFailureError.q(b, (Map) elem); break;
      default: SearchExecutionFailureError.n(b, (Map) elem); break;
    }
  }
}
