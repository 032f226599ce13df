/*
 * Wraps an InvalidSubjectErrorImpl as a Consumer that feeds each element, cast to Map, together
 * with the target to InvalidSubjectError.n0 or c0.
 */
package com.fenravik.api.models.error;

import java.util.Map;
import java.util.function.Consumer;

public final class s3 implements Consumer {
  // selects the handler called by accept
  public final int a;
  public final InvalidSubjectErrorImpl b;

  public s3(InvalidSubjectErrorImpl target, int i) {
    this.a = i;
    this.b = target;
  }

  @Override
  public final void accept(Object elem) {
    // Zero selects n0; any other a selects c0.
    switch (this.a) {
      case 0: InvalidSubjectError.n0(b, (Map) elem); break;
      default: InvalidSubjectError.c0(b, (Map) elem); break;
    }
  }
}
