/*
 * Makes an EditPreviewFailedErrorImpl usable as a Consumer: each element is cast to Map and sent
 * with the target to EditPreviewFailedError.S0 or X.
 */
package com.fenravik.api.models.error;

import java.util.Map;
import java.util.function.Consumer;

public final class t implements Consumer {
  // selects the handler called by accept
  public final int a;
  public final EditPreviewFailedErrorImpl b;

  public t(EditPreviewFailedErrorImpl target, int i) {
    this.a = i;
    this.b = target;
  }

  @Override
  public final void accept(Object elem) {
    switch (this.a) {
      case 0: EditPreviewFailedError.S0(b, (Map) elem); break;
      // Taken for any nonzero a.
      default: EditPreviewFailedError.X(b, (Map) elem); break;
    }
  }
}
