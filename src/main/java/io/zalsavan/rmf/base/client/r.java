package io.zalsavan.rmf.base.client;

import com.fenravik.api.defaultconfig.ApiRootBuilder;

import io.zalsavan.rmf.base.client.http.FailsafeRetryPolicyBuilderOptions;
import io.zalsavan.rmf.base.client.http.PolicyBuilder;

import java.util.concurrent.ExecutorService;
import java.util.function.Function;

public final class r implements Function {
  // selects which of the merged lambda bodies apply() runs
  public final int kind;

  public final ExecutorService executor;

  public final int maxRetries;

  public final long minDelay;

  public final long maxDelay;

  public final FailsafeRetryPolicyBuilderOptions options;

  public r(final ExecutorService executor, final int maxRetries,
      final long minDelay, final long maxDelay,
      final FailsafeRetryPolicyBuilderOptions options, final int kind) {
    this.kind = kind;
    this.executor = executor;
    this.maxRetries = maxRetries;
    this.minDelay = minDelay;
    this.maxDelay = maxDelay;
    this.options = options;
  }

  @Override
  public final Object apply(final Object policyBuilder) {
    switch (kind) {
      case 0:
        return ClientBuilder.e(executor, maxRetries, minDelay, maxDelay, options,
            (PolicyBuilder) policyBuilder);

      default:
        return ApiRootBuilder.J(executor, maxRetries, minDelay, maxDelay, options,
            (PolicyBuilder) policyBuilder);
    }
  }
}
