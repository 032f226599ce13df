/*
 * Turns a PolicyBuilder step into a Function. apply casts its argument to PolicyBuilder and
 * forwards it, with the captured scheduler, retry count and policy list, to a ClientBuilder method
 * when kind is 0, or to an ApiRootBuilder method for any other kind.
 */
package io.zalsavan.rmf.base.client;

import com.fenravik.api.defaultconfig.ApiRootBuilder;

import dev.failsafe.spi.Scheduler;

import io.zalsavan.rmf.base.client.http.PolicyBuilder;

import java.util.List;
import java.util.function.Function;

public final class q implements Function {
  // selects which of the merged lambda bodies apply() runs
  public final int kind;

  public final Scheduler scheduler;

  public final int maxRetries;

  public final List policies;

  public q(final Scheduler scheduler, final int maxRetries,
      final List policies, final int kind) {
    this.kind = kind;
    this.scheduler = scheduler;
    this.maxRetries = maxRetries;
    this.policies = policies;
  }

  /**
   * An argument that is not a PolicyBuilder throws ClassCastException here.
   */
  @Override
  public final Object apply(final Object policyBuilder) {
    switch (kind) {
      case 0:
        return ClientBuilder.p0(scheduler, maxRetries, policies, (PolicyBuilder)
            policyBuilder);

      default:
        return ApiRootBuilder.g(scheduler, maxRetries, policies, (PolicyBuilder)
            policyBuilder);
    }
  }
}
