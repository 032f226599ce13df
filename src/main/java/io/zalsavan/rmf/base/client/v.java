/*
 * Supplies a result from a captured HandlerStack when get() is called, through ClientBuilder.h for
 * kind 0 and ClientBuilder.p for any other kind.
 */
package io.zalsavan.rmf.base.client;

import io.zalsavan.rmf.base.client.http.HandlerStack;

import java.util.function.Supplier;

public final class v implements Supplier {
  // selects which of the merged lambda bodies get() runs
  public final int kind;

  public final HandlerStack stack;

  public v(final HandlerStack stack, final int kind) {
    this.kind = kind;
    this.stack = stack;
  }

  @Override
  public final Object get() {
    switch (kind) {
      case 0:
        return ClientBuilder.h(stack);

      default:
        return ClientBuilder.p(stack);
    }
  }
}
