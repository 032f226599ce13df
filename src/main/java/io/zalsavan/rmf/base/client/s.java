/*
 * Captures a retry count and a policy list, and in apply forwards them with the incoming builder
 * to one of eleven static methods chosen by kind. Kinds 0 and 6 cast the argument to
 * PolicyBuilder, and kinds 1 to 5 and 7 to 9 cast it to RetryPolicyBuilder. Any other value, such
 * as 10 or -1, goes to ApiRootBuilder.S0 with a RetryPolicyBuilder cast.
 */
package io.zalsavan.rmf.base.client;

import com.fenravik.api.defaultconfig.ApiRootBuilder;

import io.zalsavan.rmf.base.client.http.PolicyBuilder;
import io.zalsavan.rmf.base.client.http.RetryPolicyBuilder;

import java.util.List;
import java.util.function.Function;

public final class s implements Function {
  // selects which of the merged lambda bodies apply() runs
  public final int kind;

  public final int maxRetries;

  public final List policies;

  /**
   * Here kind sits between maxRetries and policies rather than last, so callers must pass the
   * arguments in that order.
   */
  public s(final int maxRetries, final int kind, final List policies) {
    this.kind = kind;
    this.maxRetries = maxRetries;
    this.policies = policies;
  }

  @Override
  public final Object apply(final Object policyBuilder) {
    switch (kind) {
      case 0:
        return ClientBuilder.j(maxRetries, policies, (PolicyBuilder) policyBuilder);

      case 1:
        return ClientBuilder.D0(maxRetries, policies, (RetryPolicyBuilder) policyBuilder);

      case 2:
        return ClientBuilder.I0(maxRetries, policies, (RetryPolicyBuilder) policyBuilder);

      case 3:
        return ClientBuilder.f0(maxRetries, policies, (RetryPolicyBuilder) policyBuilder);

      case 4:
        return ClientBuilder.q0(maxRetries, policies, (RetryPolicyBuilder) policyBuilder);

      case 5:
        return PolicyBuilder.a(maxRetries, policies, (RetryPolicyBuilder) policyBuilder);

      case 6:
        return ApiRootBuilder.a1(maxRetries, policies, (PolicyBuilder) policyBuilder);

      case 7:
        return ApiRootBuilder.d1(maxRetries, policies, (RetryPolicyBuilder) policyBuilder);

      case 8:
        return ApiRootBuilder.P0(maxRetries, policies, (RetryPolicyBuilder) policyBuilder);

      case 9:
        return ApiRootBuilder.k0(maxRetries, policies, (RetryPolicyBuilder) policyBuilder);
      default:
        return ApiRootBuilder.S0(maxRetries, policies, (RetryPolicyBuilder) policyBuilder);
    }
  }
}
