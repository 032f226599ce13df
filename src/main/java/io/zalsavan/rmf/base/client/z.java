/*
 * Captures a scheduled executor, a retry count and two lists. In apply it passes them with the
 * incoming PolicyBuilder to ClientBuilder.G for kind 0, or to ApiRootBuilder.Z for any other kind.
 */
package io.zalsavan.rmf.base.client;

import com.fenravik.api.defaultconfig.ApiRootBuilder;

import io.zalsavan.rmf.base.client.http.PolicyBuilder;

import java.util.List;
import java.util.concurrent.ScheduledExecutorService;
import java.util.function.Function;

public final class z implements Function {
  // selects which of the merged lambda bodies apply() runs
  public final int kind;

  public final ScheduledExecutorService scheduledExecutor;

  public final int maxRetries;

  public final List policies;

  public final List methods;

  /**
   * policies comes before methods here and in both forwarded calls, and both are raw Lists, so
   * swapping them at the call site would still compile.
   */
  public z(final ScheduledExecutorService scheduledExecutor,
      final int maxRetries, final List policies, final List methods, final int kind) {
    this.kind = kind;
    this.scheduledExecutor = scheduledExecutor;
    this.maxRetries = maxRetries;
    this.policies = policies;
    this.methods = methods;
  }

  @Override
  public final Object apply(final Object policyBuilder) {
    switch (kind) {
      case 0:
        return ClientBuilder.G(scheduledExecutor, maxRetries, policies, methods,
            (PolicyBuilder) policyBuilder);

      default:
        return ApiRootBuilder.Z(scheduledExecutor, maxRetries, policies, methods,
            (PolicyBuilder) policyBuilder);
    }
  }
}
