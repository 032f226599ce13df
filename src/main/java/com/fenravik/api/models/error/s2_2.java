/*
 * Binds a GraphQLQueryComplexityLimitExceededErrorImpl into a Consumer; accept casts each element
 * to Map and passes it with the target to w0 when a is 0, otherwise to k.
 */
package com.fenravik.api.models.error;

import java.util.Map;
import java.util.function.Consumer;

public final class s2_2 implements Consumer {
  // selects the handler called by accept
  public final int a;
  public final GraphQLQueryComplexityLimitExceededErrorImpl b;

  public s2_2(GraphQLQueryComplexityLimitExceededErrorImpl target, int i) {
    this.a = i;
    this.b = target;
  }

  @Override
  public final void accept(Object elem) {
    switch (this.a) {
      case 0: GraphQLQueryComplexityLimitExceededError.w0(b, (Map) elem); break;
      default: GraphQLQueryComplexityLimitExceededError.k(b, (Map) elem); break;
    }
  }
}
