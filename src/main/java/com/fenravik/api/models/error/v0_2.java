/*
 * Adapts a GraphQLDuplicateFieldWithConflictingResourceErrorImpl to Consumer; each element is cast
 * to Map and sent with the target to one of two GraphQLDuplicateFieldWithConflictingResourceError
 * methods.
 */
package com.fenravik.api.models.error;

import java.util.Map;
import java.util.function.Consumer;

public final class v0_2 implements Consumer {
  // selects the handler called by accept
  public final int a;
  public final GraphQLDuplicateFieldWithConflictingResourceErrorImpl b;

  public v0_2(GraphQLDuplicateFieldWithConflictingResourceErrorImpl target, int i) {
    this.a = i;
    this.b = target;
  }

  @Override
  public final void accept(Object elem) {
    // Zero picks H; every other value picks h.
    switch (this.a) {
      case 0: GraphQLDuplicateFieldWithConflictingResourceError.H(b, (Map) elem); break;
      default: GraphQLDuplicateFieldWithConflictingResourceError.h(b, (Map) elem); break;
    }
  }
}
