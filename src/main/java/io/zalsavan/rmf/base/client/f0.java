/*
 * Adapts a PolicyBuilder into a result by passing it, together with an executor, an int, two longs
 * and retry options captured at construction, to a static method of ClientBuilder or
 * ApiRootBuilder. The variant in a decides which one: 0 goes to ClientBuilder.C and any other
 * value goes to ApiRootBuilder.f0. All fields are final, so one instance forwards the same
 * captured values on every call.
 */
package io.zalsavan.rmf.base.client;

import com.fenravik.api.defaultconfig.ApiRootBuilder;

import io.zalsavan.rmf.base.client.http.FailsafeRetryPolicyBuilderOptions;
import io.zalsavan.rmf.base.client.http.PolicyBuilder;

import java.util.concurrent.ScheduledExecutorService;
import java.util.function.Function;

public final class f0 implements Function {
    public final int c;
    public final FailsafeRetryPolicyBuilderOptions f;
    public final ScheduledExecutorService b;
    public final long d;
    public final long e;
    // selects the call that apply() delegates to
    public final int a;

    public f0(final ScheduledExecutorService executor, final int maxAttempts, final long delay, final long maxDelay, final FailsafeRetryPolicyBuilderOptions options, final int variant) {
        this.a = variant;
        this.b = executor;
        this.c = maxAttempts;
        this.d = delay;
        this.e = maxDelay;
        this.f = options;
    }

    @Override
    public final Object apply(Object value) {
        // The argument is cast to PolicyBuilder before either call, so passing any other non-null
        // type fails with ClassCastException.
        switch (this.a) {
            case 0:
                return ClientBuilder.C(this.b, this.c, this.d, this.e, this.f, (PolicyBuilder)value);

            default:
                return ApiRootBuilder.f0(this.b, this.c, this.d, this.e, this.f, (PolicyBuilder)value);
        }
    }
}
