/*
 * Adapts a GraphQLDuplicatePriceScopeErrorImpl to Consumer, passing the target and each element,
 * cast to Map, to GraphQLDuplicatePriceScopeError.r1 or N.
 */
package com.fenravik.api.models.error;

import java.util.Map;
import java.util.function.Consumer;

public final class x0_2 implements Consumer {
  // selects the handler called by accept
  public final int a;
  public final GraphQLDuplicatePriceScopeErrorImpl b;

  public x0_2(GraphQLDuplicatePriceScopeErrorImpl target, int i) {
    this.a = i;
    this.b = target;
  }

  @Override
  public final void accept(Object elem) {
    // Zero picks r1; any other a, negatives included, picks N.
    switch (this.a) {
      case 0: GraphQLDuplicatePriceScopeError.r1(b, (Map) elem); break;
      default: GraphQLDuplicatePriceScopeError.N(b, (Map) elem); break;
    }
  }
}
