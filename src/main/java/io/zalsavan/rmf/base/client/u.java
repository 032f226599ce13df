/*
 * Defers work on a ClientBuilder until get() is called. Kinds 0 to 7 hand the builder to one of
 * eight static ClientBuilder methods, and any other kind calls build() on it directly.
 */
package io.zalsavan.rmf.base.client;

import java.util.function.Supplier;

public final class u implements Supplier {
  // selects which of the merged lambda bodies get() runs
  public final int kind;

  public final ClientBuilder builder;

  public u(final int kind, final ClientBuilder builder) {
    this.kind = kind;
    this.builder = builder;
  }

  @Override
  public final Object get() {
    switch (kind) {
      case 0:
        return ClientBuilder.g0(builder);

      case 1:
        return ClientBuilder.K0(builder);

      case 2:
        return ClientBuilder.d0(builder);

      case 3:
        return ClientBuilder.F0(builder);

      case 4:
        return ClientBuilder.b0(builder);

      case 5:
        return ClientBuilder.c(builder);

      case 6:
        return ClientBuilder.v0(builder);

      case 7:
        return ClientBuilder.w0(builder);

      // With a null builder this branch throws NullPointerException when get() runs, not at
      // construction.
      default:
        return builder.build();
    }
  }
}
