/*
 * Forwards a PolicyBuilder, together with a captured ExecutorService, an int and two Lists, to
 * ClientBuilder.x for variant 0 or to ApiRootBuilder.h0 for any other variant.
 */
package io.zalsavan.rmf.base.client;

import com.fenravik.api.defaultconfig.ApiRootBuilder;

import io.zalsavan.rmf.base.client.http.PolicyBuilder;

import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.function.Function;

public final class m implements Function {
    public final ExecutorService b;
    public final int c;
    public final List e;
    public final List d;
    // selects the call that apply() delegates to
    public final int a;

    /**
     * first is kept in d and second in e, and apply() passes d then e, so the targets get the
     * lists in constructor order.
     */
    public m(final ExecutorService executor, final int limit, final List first, final List second, final int variant) {
        this.a = variant;
        this.b = executor;
        this.c = limit;
        this.d = first;
        this.e = second;
    }

    @Override
    public final Object apply(Object value) {
        switch (this.a) {
            case 0:
                return ClientBuilder.x(this.b, this.c, this.d, this.e, (PolicyBuilder)value);

            default:
                return ApiRootBuilder.h0(this.b, this.c, this.d, this.e, (PolicyBuilder)value);
        }
    }
}
