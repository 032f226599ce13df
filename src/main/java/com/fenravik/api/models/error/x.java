/*
 * Lets an EnumValuesMustMatchErrorImpl act as a Consumer, routing the target and each Map element
 * to EnumValuesMustMatchError.C0 or S1.
 */
package com.fenravik.api.models.error;

import java.util.Map;
import java.util.function.Consumer;

public final class x implements Consumer {
  // selects the handler called by accept
  public final int a;
  public final EnumValuesMustMatchErrorImpl b;

  public x(EnumValuesMustMatchErrorImpl target, int i) {
    this.a = i;
    this.b = target;
  }

  @Override
  public final void accept(Object elem) {
    // A non-Map element throws ClassCastException here.
    switch (this.a) {
      case 0: EnumValuesMustMatchError.C0(b, (Map) elem); break;
      default: EnumValuesMustMatchError.S1(b, (Map) elem); break;
    }
  }
}
