/*
 * Forwards a PolicyBuilder, together with a captured failsafe Scheduler and int, to
 * ClientBuilder.A when the variant is 0 or to ApiRootBuilder.U0 for any other variant, and returns
 * that method's result.
 */
package io.zalsavan.rmf.base.client;

import com.fenravik.api.defaultconfig.ApiRootBuilder;

import dev.failsafe.spi.Scheduler;

import io.zalsavan.rmf.base.client.http.PolicyBuilder;

import java.util.function.Function;

public final class g implements Function {
    public final Scheduler b;
    public final int c;
    // selects the call that apply() delegates to
    public final int a;

    public g(final Scheduler scheduler, final int limit, final int variant) {
        this.a = variant;
        this.b = scheduler;
        this.c = limit;
    }

    @Override
    public final Object apply(Object value) {
        // Only 0 is matched explicitly, so variants such as 1 or -1 both take the default branch.
        switch (this.a) {
            case 0:
                return ClientBuilder.A(this.b, this.c, (PolicyBuilder)value);

            default:
                return ApiRootBuilder.U0(this.b, this.c, (PolicyBuilder)value);
        }
    }
}
