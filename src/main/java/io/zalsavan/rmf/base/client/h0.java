/*
 * Forwards a PolicyBuilder to ClientBuilder.O0 for variant 0, or to ApiRootBuilder.t1 otherwise,
 * together with seven values captured at construction: a Scheduler, an int, two longs, two Lists
 * and retry options.
 */
package io.zalsavan.rmf.base.client;

import com.fenravik.api.defaultconfig.ApiRootBuilder;

import dev.failsafe.spi.Scheduler;

import io.zalsavan.rmf.base.client.http.FailsafeRetryPolicyBuilderOptions;
import io.zalsavan.rmf.base.client.http.PolicyBuilder;

import java.util.List;
import java.util.function.Function;

public final class h0 implements Function {
    public final Scheduler b;
    public final int c;
    public final long d;
    public final long e;
    public final List g;
    public final List f;
    public final FailsafeRetryPolicyBuilderOptions h;
    // selects the call that apply() delegates to
    public final int a;

    /**
     * Field g is declared before f, but first is stored in f and second in g, and apply() passes f
     * before g, so the target receives the lists in constructor order.
     */
    public h0(final Scheduler scheduler, final int limit, final long delay, final long maxDelay, final List first, final List second, final FailsafeRetryPolicyBuilderOptions options, final int variant) {
        this.a = variant;
        this.b = scheduler;
        this.c = limit;
        this.d = delay;
        this.e = maxDelay;
        this.f = first;
        this.g = second;
        this.h = options;
    }

    @Override
    public final Object apply(Object value) {
        // Each call reuses the same captured values, so calls on one instance differ only in the
        // PolicyBuilder argument.
        switch (this.a) {
            case 0:
                return ClientBuilder.O0(this.b, this.c, this.d, this.e, this.f, this.g, this.h, (PolicyBuilder)value);

            default:
                return ApiRootBuilder.t1(this.b, this.c, this.d, this.e, this.f, this.g, this.h, (PolicyBuilder)value);
        }
    }
}
