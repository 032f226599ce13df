/*
 * Captures an executor, a retry count, minimum and maximum delays, retry status codes, retry
 * methods and options. In apply it forwards all of them with the incoming PolicyBuilder to
 * ClientBuilder.Z for kind 0, or to ApiRootBuilder.y otherwise. Nothing is forwarded until apply
 * runs, so the two lists are passed by reference in whatever state they hold at that time.
 */
package io.zalsavan.rmf.base.client;

import com.fenravik.api.defaultconfig.ApiRootBuilder;

import io.zalsavan.rmf.base.client.http.FailsafeRetryPolicyBuilderOptions;
import io.zalsavan.rmf.base.client.http.PolicyBuilder;

import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.function.Function;

public final class w implements Function {
  // selects which of the merged lambda bodies apply() runs
  public final int kind;

  public final ExecutorService executor;

  public final int maxRetries;

  public final long minDelay;

  public final long maxDelay;

  public final List retryStatusCodes;

  public final List retryMethods;

  public final FailsafeRetryPolicyBuilderOptions options;

  /**
   * kind is the last parameter, and the two long delays come before the two lists, matching the
   * order in which apply passes them on.
   */
  public w(final ExecutorService executor, final int maxRetries,
      final long minDelay, final long maxDelay, final List retryStatusCodes,
      final List retryMethods, final FailsafeRetryPolicyBuilderOptions options, final int kind) {
    this.kind = kind;
    this.executor = executor;
    this.maxRetries = maxRetries;
    this.minDelay = minDelay;
    this.maxDelay = maxDelay;
    this.retryStatusCodes = retryStatusCodes;
    this.retryMethods = retryMethods;
    this.options = options;
  }

  @Override
  public final Object apply(final Object policyBuilder) {
    switch (kind) {
      case 0:
        return ClientBuilder.Z(executor, maxRetries, minDelay, maxDelay, retryStatusCodes,
            retryMethods, options, (PolicyBuilder) policyBuilder);

      default:
        return ApiRootBuilder.y(executor, maxRetries, minDelay, maxDelay, retryStatusCodes,
            retryMethods, options, (PolicyBuilder) policyBuilder);
    }
  }
}
