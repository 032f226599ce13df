/*
 * Lets an EnumValueIsUsedErrorImpl serve as a Consumer that sends the target and each Map element
 * to EnumValueIsUsedError.W or y1.
 */
package com.fenravik.api.models.error;

import java.util.Map;
import java.util.function.Consumer;

public final class w implements Consumer {
  // selects the handler called by accept
  public final int a;
  public final EnumValueIsUsedErrorImpl b;

  public w(EnumValueIsUsedErrorImpl target, int i) {
    this.a = i;
    this.b = target;
  }

  @Override
  public final void accept(Object elem) {
    switch (this.a) {
      case 0: EnumValueIsUsedError.W(b, (Map) elem); break;
      // Reached for every nonzero a.
      default: EnumValueIsUsedError.y1(b, (Map) elem); break;
    }
  }
}
