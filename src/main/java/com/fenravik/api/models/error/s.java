/*
 * Lets a DuplicateVariantValuesErrorImpl act as a Consumer: accept hands the target and the
 * element, cast to Map, to one of two DuplicateVariantValuesError methods.
 */
package com.fenravik.api.models.error;

import java.util.Map;
import java.util.function.Consumer;

public final class s implements Consumer {
  // selects the handler called by accept
  public final int a;
  public final DuplicateVariantValuesErrorImpl b;

  public s(DuplicateVariantValuesErrorImpl target, int i) {
    this.a = i;
    this.b = target;
  }

  @Override
  public final void accept(Object elem) {
    switch (this.a) {
      // Only a equal to 0 picks e; every other value picks v.
      case 0: DuplicateVariantValuesError.e(b, (Map) elem); break;
      default: DuplicateVariantValuesError.v(b, (Map) elem); break;
    }
  }
}
