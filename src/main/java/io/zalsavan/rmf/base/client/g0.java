/*
 * Forwards a PolicyBuilder, plus a captured ScheduledExecutorService, int and List, to
 * ClientBuilder.j0 for variant 0 or to ApiRootBuilder.t0 otherwise. The constructor stores the
 * List reference itself, so later changes the owner makes to that list are seen by every apply()
 * call.
 */
package io.zalsavan.rmf.base.client;

import com.fenravik.api.defaultconfig.ApiRootBuilder;

import io.zalsavan.rmf.base.client.http.PolicyBuilder;

import java.util.List;
import java.util.concurrent.ScheduledExecutorService;
import java.util.function.Function;

public final class g0 implements Function {
    public final List d;
    public final ScheduledExecutorService b;
    public final int c;
    // selects the call that apply() delegates to
    public final int a;

    public g0(final ScheduledExecutorService executor, final int limit, final List entries, final int variant) {
        this.a = variant;
        this.b = executor;
        this.c = limit;
        this.d = entries;
    }

    @Override
    public final Object apply(Object value) {
        // Any object other than a PolicyBuilder or null makes the cast throw ClassCastException
        // before either target is called.
        switch (this.a) {
            case 0:
                return ClientBuilder.j0(this.b, this.c, this.d, (PolicyBuilder)value);

            default:
                return ApiRootBuilder.t0(this.b, this.c, this.d, (PolicyBuilder)value);
        }
    }
}
