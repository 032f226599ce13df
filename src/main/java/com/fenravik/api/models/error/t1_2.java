/*
 * Adapts a GraphQLInvalidItemShippingDetailsErrorImpl to Consumer; accept casts each element to
 * Map and hands it with the target to one of two GraphQLInvalidItemShippingDetailsError methods.
 */
package com.fenravik.api.models.error;

import java.util.Map;
import java.util.function.Consumer;

public final class t1_2 implements Consumer {
  // selects the handler called by accept
  public final int a;
  public final GraphQLInvalidItemShippingDetailsErrorImpl b;

  public t1_2(GraphQLInvalidItemShippingDetailsErrorImpl target, int i) {
    this.a = i;
    this.b = target;
  }

  @Override
  public final void accept(Object elem) {
    // A non-Map element throws ClassCastException here.
    switch (this.a) {
      case 0: GraphQLInvalidItemShippingDetailsError.b1(b, (Map) elem); break;
      default: GraphQLInvalidItemShippingDetailsError.Y0(b, (Map) elem); break;
    }
  }
}
