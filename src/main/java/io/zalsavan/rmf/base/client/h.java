/*
 * Maps a builder to a result through one of eleven static methods chosen by the variant, each
 * given the int captured at construction as its first argument. Variants 0 to 4 call
 * ClientBuilder, 5 calls PolicyBuilder.f, and 6 to 9 plus every unmatched value, including
 * negatives, call ApiRootBuilder. Most branches cast the argument to RetryPolicyBuilder, but
 * variants 3 and 7 cast it to PolicyBuilder, so the caller must pass the type that matches the
 * variant.
 */
package io.zalsavan.rmf.base.client;

import com.fenravik.api.defaultconfig.ApiRootBuilder;

import io.zalsavan.rmf.base.client.http.PolicyBuilder;
import io.zalsavan.rmf.base.client.http.RetryPolicyBuilder;

import java.util.function.Function;

public final class h implements Function {
    public final int b;
    // selects the call that apply() delegates to
    public final int a;

    public h(final int value, final int variant) {
        this.a = variant;
        this.b = value;
    }

    @Override
    public final Object apply(Object value) {
        switch (this.a) {
            case 0:
                return ClientBuilder.W(this.b, (RetryPolicyBuilder)value);

            case 1:
                return ClientBuilder.J0(this.b, (RetryPolicyBuilder)value);

            case 2:
                return ClientBuilder.a(this.b, (RetryPolicyBuilder)value);

            case 3:
                return ClientBuilder.k0(this.b, (PolicyBuilder)value);

            case 4:
                return ClientBuilder.z(this.b, (RetryPolicyBuilder)value);

            case 5:
                return PolicyBuilder.f(this.b, (RetryPolicyBuilder)value);

            case 6:
                return ApiRootBuilder.j1(this.b, (RetryPolicyBuilder)value);

            case 7:
                return ApiRootBuilder.m(this.b, (PolicyBuilder)value);

            case 8:
                return ApiRootBuilder.q(this.b, (RetryPolicyBuilder)value);

            case 9:
                return ApiRootBuilder.z0(this.b, (RetryPolicyBuilder)value);

            // For example, variant 10 or -1 lands here and calls ApiRootBuilder.o0.
            default:
                return ApiRootBuilder.o0(this.b, (RetryPolicyBuilder)value);
        }
    }
}
