/*
 * Wraps a RequiredFieldErrorImpl as a Consumer that passes the target and each element, cast to
 * Map, to a static RequiredFieldError method.
 */
package com.fenravik.api.models.error;

import java.util.Map;
import java.util.function.Consumer;

public final class r4 implements Consumer {
  // selects the handler called by accept
  public final int a;
  public final RequiredFieldErrorImpl b;

  public r4(RequiredFieldErrorImpl target, int i) {
    this.a = i;
    this.b = target;
  }

  @Override
  public final void accept(Object elem) {
    switch (this.a) {
      case 0: RequiredFieldError.E1(b, (Map) elem); break;
      // Every a other than 0, negative values included, lands here.
      default: RequiredFieldError.V0(b, (Map) elem); break;
    }
  }
}
