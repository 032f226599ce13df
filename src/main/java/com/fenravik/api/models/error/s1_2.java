/*
 * Turns a GraphQLInvalidInputErrorImpl into a Consumer whose accept forwards the target and each
 * Map element to GraphQLInvalidInputError.D1 or F, chosen by a.
 */
package com.fenravik.api.models.error;

import java.util.Map;
import java.util.function.Consumer;

public final class s1_2 implements Consumer {
  // selects the handler called by accept
  public final int a;
  public final GraphQLInvalidInputErrorImpl b;

  public s1_2(GraphQLInvalidInputErrorImpl target, int i) {
    this.a = i;
    this.b = target;
  }

  @Override
  public final void accept(Object elem) {
    switch (this.a) {
      case 0: GraphQLInvalidInputError.D1(b, (Map) elem); break;
      // Reached for every a except 0.
      default: GraphQLInvalidInputError.F(b, (Map) elem); break;
    }
  }
}
