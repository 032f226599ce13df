/*
 * Forwards a PolicyBuilder, together with a captured Scheduler, an int, two longs and retry
 * options, to ClientBuilder.f for variant 0 or to ApiRootBuilder.V0 otherwise.
 */
package io.zalsavan.rmf.base.client;

import com.fenravik.api.defaultconfig.ApiRootBuilder;

import dev.failsafe.spi.Scheduler;

import io.zalsavan.rmf.base.client.http.FailsafeRetryPolicyBuilderOptions;
import io.zalsavan.rmf.base.client.http.PolicyBuilder;

import java.util.function.Function;

public final class k0 implements Function {
    public final Scheduler b;
    public final int c;
    public final long d;
    public final long e;
    public final FailsafeRetryPolicyBuilderOptions f;
    // selects the call that apply() delegates to
    public final int a;

    /**
     * Argument order is kept intact: scheduler, limit, delay, maxDelay and options become b to f
     * and reach the targets in that same order, with the PolicyBuilder last.
     */
    public k0(final Scheduler scheduler, final int limit, final long delay, final long maxDelay, final FailsafeRetryPolicyBuilderOptions options, final int variant) {
        this.a = variant;
        this.b = scheduler;
        this.c = limit;
        this.d = delay;
        this.e = maxDelay;
        this.f = options;
    }

    @Override
    public final Object apply(Object value) {
        switch (this.a) {
            case 0:
                return ClientBuilder.f(this.b, this.c, this.d, this.e, this.f, (PolicyBuilder)value);

            default:
                return ApiRootBuilder.V0(this.b, this.c, this.d, this.e, this.f, (PolicyBuilder)value);
        }
    }
}
