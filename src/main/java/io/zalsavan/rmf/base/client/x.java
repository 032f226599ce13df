/*
 * Captures a retry count, minimum and maximum delays, retry status codes, retry methods and
 * options, and in apply forwards them with the incoming builder to one of ten static methods
 * chosen by kind. Kinds 0 to 4 go to ClientBuilder, and kinds 5 and above, as well as negative
 * kinds, go to ApiRootBuilder.
 */
package io.zalsavan.rmf.base.client;

import com.fenravik.api.defaultconfig.ApiRootBuilder;

import io.zalsavan.rmf.base.client.http.FailsafeRetryPolicyBuilderOptions;
import io.zalsavan.rmf.base.client.http.PolicyBuilder;
import io.zalsavan.rmf.base.client.http.RetryPolicyBuilder;

import java.util.List;
import java.util.function.Function;

public final class x implements Function {
  // selects which of the merged lambda bodies apply() runs
  public final int kind;

  public final int maxRetries;

  public final long minDelay;

  public final long maxDelay;

  public final List retryStatusCodes;

  public final List retryMethods;

  public final FailsafeRetryPolicyBuilderOptions options;

  /**
   * Arguments are stored in the same order apply passes them on, with kind last.
   */
  public x(final int maxRetries, final long minDelay,
      final long maxDelay, final List retryStatusCodes, final List retryMethods,
      final FailsafeRetryPolicyBuilderOptions options, final int kind) {
    this.kind = kind;
    this.maxRetries = maxRetries;
    this.minDelay = minDelay;
    this.maxDelay = maxDelay;
    this.retryStatusCodes = retryStatusCodes;
    this.retryMethods = retryMethods;
    this.options = options;
  }

  /**
   * The cast applied to the argument depends on kind. Kind 2 and the default branch cast to
   * PolicyBuilder and all other kinds cast to RetryPolicyBuilder, so an argument that is not a
   * RetryPolicyBuilder throws ClassCastException with, for example, kind 0.
   */
  @Override
  public final Object apply(final Object policyBuilder) {
    switch (kind) {
      case 0:
        return ClientBuilder.V(maxRetries, minDelay, maxDelay, retryStatusCodes,
            retryMethods, options, (RetryPolicyBuilder) policyBuilder);

      case 1:
        return ClientBuilder.C0(maxRetries, minDelay, maxDelay, retryStatusCodes,
            retryMethods, options, (RetryPolicyBuilder) policyBuilder);

      // This is the only ClientBuilder branch that takes a PolicyBuilder.
      case 2:
        return ClientBuilder.y0(maxRetries, minDelay, maxDelay, retryStatusCodes,
            retryMethods, options, (PolicyBuilder) policyBuilder);

      case 3:
        return ClientBuilder.M0(maxRetries, minDelay, maxDelay, retryStatusCodes,
            retryMethods, options, (RetryPolicyBuilder) policyBuilder);

      case 4:
        return ClientBuilder.N(maxRetries, minDelay, maxDelay, retryStatusCodes,
            retryMethods, options, (RetryPolicyBuilder) policyBuilder);

      case 5:
        return ApiRootBuilder.g0(maxRetries, minDelay, maxDelay, retryStatusCodes,
            retryMethods, options, (RetryPolicyBuilder) policyBuilder);

      case 6:
        return ApiRootBuilder.R0(maxRetries, minDelay, maxDelay, retryStatusCodes,
            retryMethods, options, (RetryPolicyBuilder) policyBuilder);

      case 7:
        return ApiRootBuilder.j0(maxRetries, minDelay, maxDelay, retryStatusCodes,
            retryMethods, options, (RetryPolicyBuilder) policyBuilder);

      case 8:
        return ApiRootBuilder.C(maxRetries, minDelay, maxDelay, retryStatusCodes,
            retryMethods, options, (RetryPolicyBuilder) policyBuilder);

      // Reached for kind 9 and for any value outside 0 to 8, such as 12 or -1, all of which cast
      // the argument to PolicyBuilder.
      default:
        return ApiRootBuilder.a0(maxRetries, minDelay, maxDelay, retryStatusCodes,
            retryMethods, options, (PolicyBuilder) policyBuilder);
    }
  }
}
