/*
 * Forwards a PolicyBuilder to ClientBuilder.H for variant 0, or to ApiRootBuilder.I0 otherwise,
 * together with seven captured values: a ScheduledExecutorService, an int, two longs, two Lists
 * and retry options.
 */
package io.zalsavan.rmf.base.client;

import com.fenravik.api.defaultconfig.ApiRootBuilder;

import io.zalsavan.rmf.base.client.http.FailsafeRetryPolicyBuilderOptions;
import io.zalsavan.rmf.base.client.http.PolicyBuilder;

import java.util.List;
import java.util.concurrent.ScheduledExecutorService;
import java.util.function.Function;

public final class j0 implements Function {
    public final ScheduledExecutorService b;
    public final int c;
    public final long d;
    public final long e;
    public final List g;
    public final List f;
    public final FailsafeRetryPolicyBuilderOptions h;
    // selects the call that apply() delegates to
    public final int a;

    /**
     * first is stored in f and second in g, and apply() passes f before g, so the targets receive
     * the lists in constructor order even though g is declared first.
     */
    public j0(final ScheduledExecutorService executor, final int limit, final long delay, final long maxDelay, final List first, final List second, final FailsafeRetryPolicyBuilderOptions options, final int variant) {
        this.a = variant;
        this.b = executor;
        this.c = limit;
        this.d = delay;
        this.e = maxDelay;
        this.f = first;
        this.g = second;
        this.h = options;
    }

    @Override
    public final Object apply(Object value) {
        // Nothing is computed here; each call reuses the same captured values, so calls on one
        // instance differ only in the PolicyBuilder argument, which must be a PolicyBuilder or
        // null.
        switch (this.a) {
            case 0:
                return ClientBuilder.H(this.b, this.c, this.d, this.e, this.f, this.g, this.h, (PolicyBuilder)value);

            default:
                return ApiRootBuilder.I0(this.b, this.c, this.d, this.e, this.f, this.g, this.h, (PolicyBuilder)value);
        }
    }
}
