/*
 * Maps a builder through one of eleven static methods picked by the variant, each given a captured
 * int and two Lists ahead of the argument. Variants 0 to 4 call ClientBuilder, 5 calls
 * PolicyBuilder.e, and 6 to 9 plus every unmatched value call ApiRootBuilder.
 */
package io.zalsavan.rmf.base.client;

import com.fenravik.api.defaultconfig.ApiRootBuilder;

import io.zalsavan.rmf.base.client.http.PolicyBuilder;
import io.zalsavan.rmf.base.client.http.RetryPolicyBuilder;

import java.util.List;
import java.util.function.Function;

public final class k_2 implements Function {
    public final int b;
    public final List c;
    public final List d;
    // selects the call that apply() delegates to
    public final int a;

    /**
     * Here the variant is the second parameter, ahead of the two lists, unlike most constructors
     * in this package where it comes last, so arguments must be passed in this order.
     */
    public k_2(final int limit, final int variant, final List first, final List second) {
        this.a = variant;
        this.b = limit;
        this.c = first;
        this.d = second;
    }

    @Override
    public final Object apply(Object value) {
        // Variants 3 and 6 cast the argument to PolicyBuilder and the rest cast it to
        // RetryPolicyBuilder, so passing a builder of the wrong kind for the chosen variant throws
        // ClassCastException.
        switch (this.a) {
            case 0:
                return ClientBuilder.r(this.b, this.c, this.d, (RetryPolicyBuilder)value);

            case 1:
                return ClientBuilder.N0(this.b, this.c, this.d, (RetryPolicyBuilder)value);

            case 2:
                return ClientBuilder.P(this.b, this.c, this.d, (RetryPolicyBuilder)value);

            case 3:
                return ClientBuilder.D(this.b, this.c, this.d, (PolicyBuilder)value);

            case 4:
                return ClientBuilder.E(this.b, this.c, this.d, (RetryPolicyBuilder)value);

            case 5:
                return PolicyBuilder.e(this.b, this.c, this.d, (RetryPolicyBuilder)value);

            case 6:
                return ApiRootBuilder.T(this.b, this.c, this.d, (PolicyBuilder)value);

            case 7:
                return ApiRootBuilder.r0(this.b, this.c, this.d, (RetryPolicyBuilder)value);

            case 8:
                return ApiRootBuilder.p(this.b, this.c, this.d, (RetryPolicyBuilder)value);

            case 9:
                return ApiRootBuilder.s0(this.b, this.c, this.d, (RetryPolicyBuilder)value);

            // Variant 10, or any negative one, reaches here and calls ApiRootBuilder.q1.
            default:
                return ApiRootBuilder.q1(this.b, this.c, this.d, (RetryPolicyBuilder)value);
        }
    }
}
