/*
 * Maps a builder through one of ten static methods chosen by the variant, passing a captured int,
 * two longs and retry options ahead of it. Variants 0 to 4 call ClientBuilder, and 5 to 8 plus
 * every unmatched value call ApiRootBuilder.
 */
package io.zalsavan.rmf.base.client;

import com.fenravik.api.defaultconfig.ApiRootBuilder;

import io.zalsavan.rmf.base.client.http.FailsafeRetryPolicyBuilderOptions;
import io.zalsavan.rmf.base.client.http.PolicyBuilder;
import io.zalsavan.rmf.base.client.http.RetryPolicyBuilder;

import java.util.function.Function;

public final class n_2 implements Function {
    public final int b;
    public final FailsafeRetryPolicyBuilderOptions e;
    public final long c;
    public final long d;
    // selects the call that apply() delegates to
    public final int a;

    /**
     * limit goes to b, delay to c, maxDelay to d and options to e, and every branch passes b, c, d
     * and e in that order, followed by the argument.
     */
    public n_2(final int limit, final long delay, final long maxDelay, final FailsafeRetryPolicyBuilderOptions options, final int variant) {
        this.a = variant;
        this.b = limit;
        this.c = delay;
        this.d = maxDelay;
        this.e = options;
    }

    @Override
    public final Object apply(Object value) {
        // Only variants 2 and 5 cast the argument to PolicyBuilder; the others cast it to
        // RetryPolicyBuilder, so the argument type has to agree with the variant or a
        // ClassCastException follows.
        switch (this.a) {
            case 0:
                return ClientBuilder.s(this.b, this.c, this.d, this.e, (RetryPolicyBuilder)value);

            case 1:
                return ClientBuilder.o(this.b, this.c, this.d, this.e, (RetryPolicyBuilder)value);

            case 2:
                return ClientBuilder.R(this.b, this.c, this.d, this.e, (PolicyBuilder)value);

            case 3:
                return ClientBuilder.x0(this.b, this.c, this.d, this.e, (RetryPolicyBuilder)value);

            case 4:
                return ClientBuilder.m(this.b, this.c, this.d, this.e, (RetryPolicyBuilder)value);

            case 5:
                return ApiRootBuilder.Q0(this.b, this.c, this.d, this.e, (PolicyBuilder)value);

            case 6:
                return ApiRootBuilder.g1(this.b, this.c, this.d, this.e, (RetryPolicyBuilder)value);

            case 7:
                return ApiRootBuilder.w0(this.b, this.c, this.d, this.e, (RetryPolicyBuilder)value);

            case 8:
                return ApiRootBuilder.r1(this.b, this.c, this.d, this.e, (RetryPolicyBuilder)value);

            // For example, variant 9, 12 or -1 reaches ApiRootBuilder.i.
            default:
                return ApiRootBuilder.i(this.b, this.c, this.d, this.e, (RetryPolicyBuilder)value);
        }
    }
}
