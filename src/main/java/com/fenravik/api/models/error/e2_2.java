/*
 * Binds a GraphQLMissingRoleOnChannelErrorImpl and a selector so each Consumer call passes the
 * impl and the received map to one of two GraphQLMissingRoleOnChannelError methods.
 */
package com.fenravik.api.models.error;

import java.util.Map;
import java.util.function.Consumer;

public final class e2_2 implements Consumer {
  public final int a;
  public final GraphQLMissingRoleOnChannelErrorImpl b;

  public e2_2(final GraphQLMissingRoleOnChannelErrorImpl impl,
      int i) {
    this.a = i;
    this.b = impl;
  }

  @Override
  public final void accept(final Object t) {
    // 0 picks the first call, any other index the second
    switch (a) {
      case 0:
        // A non-Map argument throws ClassCastException at this cast, and null passes through
        // unchanged.
        GraphQLMissingRoleOnChannelError.e0(b, (Map<String, Object>) t);
        return;
      default:
        GraphQLMissingRoleOnChannelError.c0(b, (Map<String, Object>) t);
        return;
    }
  }
}
