/*
 * Adapts an EnumKeyAlreadyExistsErrorImpl to Consumer, forwarding the target and each element as a
 * Map to a static EnumKeyAlreadyExistsError method chosen by a.
 */
package com.fenravik.api.models.error;

import java.util.Map;
import java.util.function.Consumer;

public final class u implements Consumer {
  // selects the handler called by accept
  public final int a;
  public final EnumKeyAlreadyExistsErrorImpl b;

  public u(EnumKeyAlreadyExistsErrorImpl target, int i) {
    this.a = i;
    this.b = target;
  }

  @Override
  public final void accept(Object elem) {
    switch (this.a) {
      case 0: EnumKeyAlreadyExistsError.b1(b, (Map) elem); break;
      // Used for every nonzero a.
      default: EnumKeyAlreadyExistsError.d(b, (Map) elem); break;
    }
  }
}
