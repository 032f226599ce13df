/*
 * Binds an ExtensionUpdateActionsFailedErrorImpl and a selector so a Consumer callback forwards
 * the impl and each map it receives to one of two ExtensionUpdateActionsFailedError methods.
 */
package com.fenravik.api.models.error;

import java.util.Map;
import java.util.function.Consumer;

public final class d0 implements Consumer {
  /**
   * Immutable after construction; any nonzero value, negative included, takes the default branch.
   */
  public final int a;
  public final ExtensionUpdateActionsFailedErrorImpl b;

  public d0(
      final ExtensionUpdateActionsFailedErrorImpl impl, int i) {
    this.a = i;
    this.b = impl;
  }

  @Override
  public final void accept(final Object t) {
    // 0 picks the first call, any other index the second
    switch (a) {
      case 0:
        ExtensionUpdateActionsFailedError.J1(b, (Map<String, Object>) t);
        return;
      default:
        ExtensionUpdateActionsFailedError.x1(b, (Map<String, Object>) t);
        return;
    }
  }
}
