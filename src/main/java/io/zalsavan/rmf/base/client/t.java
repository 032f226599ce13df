/*
 * Wraps an executor and a retry count as a Function over PolicyBuilder. apply sends all three to
 * ClientBuilder.t0 when kind is 0, and to ApiRootBuilder.D for any other kind.
 */
package io.zalsavan.rmf.base.client;

import com.fenravik.api.defaultconfig.ApiRootBuilder;

import io.zalsavan.rmf.base.client.http.PolicyBuilder;

import java.util.concurrent.ExecutorService;
import java.util.function.Function;

public final class t implements Function {
  // selects which of the merged lambda bodies apply() runs
  public final int kind;

  public final ExecutorService executor;

  public final int maxRetries;

  public t(final ExecutorService executor, final int maxRetries,
      final int kind) {
    this.kind = kind;
    this.executor = executor;
    this.maxRetries = maxRetries;
  }

  /**
   * The argument is cast to PolicyBuilder, so any other type throws ClassCastException.
   */
  @Override
  public final Object apply(final Object policyBuilder) {
    switch (kind) {
      case 0:
        return ClientBuilder.t0(executor, maxRetries, (PolicyBuilder) policyBuilder);

      default:
        return ApiRootBuilder.D(executor, maxRetries, (PolicyBuilder) policyBuilder);
    }
  }
}
