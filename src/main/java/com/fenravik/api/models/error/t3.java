/*
 * Wraps an InvalidTokenErrorImpl as a Consumer whose accept sends the target and each element,
 * cast to Map, to InvalidTokenError.g0 or w.
 */
package com.fenravik.api.models.error;

import java.util.Map;
import java.util.function.Consumer;

public final class t3 implements Consumer {
  // selects the handler called by accept
  public final int a;
  public final InvalidTokenErrorImpl b;

  public t3(InvalidTokenErrorImpl target, int i) {
    this.a = i;
    this.b = target;
  }

  @Override
  public final void accept(Object elem) {
    // Only 0 selects g0.
    switch (this.a) {
      case 0: InvalidTokenError.g0(b, (Map) elem); break;
      default: InvalidTokenError.w(b, (Map) elem); break;
    }
  }
}
