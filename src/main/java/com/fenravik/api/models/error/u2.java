/*
 * Adapts a GraphQLReferenceExistsErrorImpl to Consumer, sending the target and each element, cast
 * to Map, to one of two GraphQLReferenceExistsError methods.
 */
package com.fenravik.api.models.error;

import java.util.Map;
import java.util.function.Consumer;

public final class u2 implements Consumer {
  // selects the handler called by accept
  public final int a;
  public final GraphQLReferenceExistsErrorImpl b;

  public u2(GraphQLReferenceExistsErrorImpl target, int i) {
    this.a = i;
    this.b = target;
  }

  @Override
  public final void accept(Object elem) {
    // Zero selects v; any other a selects Z1.
    switch (this.a) {
      case 0: GraphQLReferenceExistsError.v(b, (Map) elem); break;
      default: GraphQLReferenceExistsError.Z1(b, (Map) elem); break;
    }
  }
}
