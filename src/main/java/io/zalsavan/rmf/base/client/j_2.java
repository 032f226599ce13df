/*
 * Supplies a value by passing the captured ClientCredentials, String, Supplier and ClientBuilder
 * to ClientBuilder.F when the variant is 0, or to ClientBuilder.r0 otherwise. The builder is the
 * first constructor argument but is passed last to either target.
 */
package io.zalsavan.rmf.base.client;

import io.zalsavan.rmf.base.client.oauth2.ClientCredentials;

import java.util.function.Supplier;

public final class j_2 implements Supplier {
    public final ClientCredentials c;
    public final Supplier e;
    public final String d;
    public final ClientBuilder b;
    // selects the call that get() delegates to
    public final int a;

    public j_2(final ClientBuilder builder, final ClientCredentials credentials, final String key, final Supplier supplier, final int variant) {
        this.a = variant;
        this.b = builder;
        this.c = credentials;
        this.d = key;
        this.e = supplier;
    }

    @Override
    public final Object get() {
        switch (this.a) {
            case 0:
                return ClientBuilder.F(this.c, this.d, this.e, this.b);

            default:
                return ClientBuilder.r0(this.c, this.d, this.e, this.b);
        }
    }
}
