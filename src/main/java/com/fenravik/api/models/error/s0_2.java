/*
 * Adapts a GraphQLDuplicateAttributeValuesErrorImpl to Consumer, sending the target and each
 * element, cast to Map, to one of two static GraphQLDuplicateAttributeValuesError methods.
 */
package com.fenravik.api.models.error;

import java.util.Map;
import java.util.function.Consumer;

public final class s0_2 implements Consumer {
  // selects the handler called by accept
  public final int a;
  public final GraphQLDuplicateAttributeValuesErrorImpl b;

  public s0_2(GraphQLDuplicateAttributeValuesErrorImpl target, int i) {
    this.a = i;
    this.b = target;
  }

  @Override
  public final void accept(Object elem) {
    // An element that is not a Map fails the cast with ClassCastException before either call is
    // made.
    switch (this.a) {
      case 0: GraphQLDuplicateAttributeValuesError.m1(b, (Map) elem); break;
      default: GraphQLDuplicateAttributeValuesError.m(b, (Map) elem); break;
    }
  }
}
