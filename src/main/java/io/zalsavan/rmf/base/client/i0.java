/*
 * Forwards a PolicyBuilder, with a captured Scheduler, an int and two Lists, to ClientBuilder.u
 * for variant 0 or to ApiRootBuilder.A0 for any other variant.
 */
package io.zalsavan.rmf.base.client;

import com.fenravik.api.defaultconfig.ApiRootBuilder;

import dev.failsafe.spi.Scheduler;

import io.zalsavan.rmf.base.client.http.PolicyBuilder;

import java.util.List;
import java.util.function.Function;

public final class i0 implements Function {
    public final Scheduler b;
    public final int c;
    public final List e;
    public final List d;
    // selects the call that apply() delegates to
    public final int a;

    /**
     * first lands in d and second in e, and apply() passes d then e, so the targets see the lists
     * in constructor argument order even though e is declared before d.
     */
    public i0(final Scheduler scheduler, final int limit, final List first, final List second, final int variant) {
        this.a = variant;
        this.b = scheduler;
        this.c = limit;
        this.d = first;
        this.e = second;
    }

    @Override
    public final Object apply(Object value) {
        switch (this.a) {
            case 0:
                return ClientBuilder.u(this.b, this.c, this.d, this.e, (PolicyBuilder)value);

            default:
                return ApiRootBuilder.A0(this.b, this.c, this.d, this.e, (PolicyBuilder)value);
        }
    }
}
