package com.fenravik.api.client;

import io.zalsavan.rmf.base.client.http.RetryMiddleware;
import io.zalsavan.rmf.base.client.http.RetryPolicyBuilder;

import java.util.function.Supplier;

public final class n3 implements Supplier {

  public final int b;
  public final int a;

  /**
   * The first parameter becomes b, the passed value, and the second becomes a, the selector.
   */
  public n3(final int i, final int i2) {
    this.a = i2;
    this.b = i;
  }

  @Override
  public final Object get() {
    // The selector a picks the target; b is passed through as the argument.
    switch (this.a) {
      case 0:
        return ConcurrentModificationMiddlewareImpl.n(this.b);
      case 1:
        return RetryMiddleware.f(this.b);
      default:
        return RetryPolicyBuilder.j(this.b);
    }
  }
}
