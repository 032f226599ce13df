/*
 * Lets an EnumKeyDoesNotExistErrorImpl act as a Consumer, forwarding the target and each element,
 * cast to Map, to EnumKeyDoesNotExistError.E or a1.
 */
package com.fenravik.api.models.error;

import java.util.Map;
import java.util.function.Consumer;

public final class v implements Consumer {
  // selects the handler called by accept
  public final int a;
  public final EnumKeyDoesNotExistErrorImpl b;

  public v(EnumKeyDoesNotExistErrorImpl target, int i) {
    this.a = i;
    this.b = target;
  }

  @Override
  public final void accept(Object elem) {
    // Only a equal to 0 reaches E.
    switch (this.a) {
      case 0: EnumKeyDoesNotExistError.E(b, (Map) elem); break;
      default: EnumKeyDoesNotExistError.a1(b, (Map) elem); break;
    }
  }
}
