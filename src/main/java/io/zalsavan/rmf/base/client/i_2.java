/*
 * Supplies a value by calling one of four static ClientBuilder methods with the captured
 * ClientCredentials, two Strings, two untyped objects and the ClientBuilder, which is passed last.
 * The variant decides both the method and how the two objects are cast, so whoever constructs the
 * instance must match them.
 */
package io.zalsavan.rmf.base.client;

import io.zalsavan.rmf.base.client.oauth2.ClientCredentials;
import io.zalsavan.rmf.base.client.oauth2.TokenStorage;

import java.util.function.Supplier;

public final class i_2 implements Supplier {
    public final String e;
    public final Object f;
    public final ClientCredentials c;
    public final String d;
    public final Object g;
    public final ClientBuilder b;
    // selects the call that get() delegates to
    public final int a;

    public i_2(final ClientBuilder builder, final ClientCredentials credentials, final String first, final String second, final Object object0, final Object object1, final int variant) {
        this.a = variant;
        this.b = builder;
        this.c = credentials;
        this.d = first;
        this.e = second;
        this.f = object0;
        this.g = object1;
    }

    @Override
    public final Object get() {
        // Casts per variant: 0 expects a String and a VrapHttpClient, 1 a TokenStorage and a
        // Supplier, 2 a TokenStorage and a VrapHttpClient, and any other value a String and a
        // Supplier. A mismatch throws ClassCastException when get() runs, not at construction.
        switch (this.a) {
            case 0:
                return ClientBuilder.Q(this.c, this.d, this.e, (String)this.f, (VrapHttpClient)this.g, this.b);

            case 1:
                return ClientBuilder.Y(this.c, this.d, this.e, (TokenStorage)this.f, (Supplier)this.g, this.b);

            case 2:
                return ClientBuilder.v(this.c, this.d, this.e, (TokenStorage)this.f, (VrapHttpClient)this.g, this.b);

            default:
                return ClientBuilder.b(this.c, this.d, this.e, (String)this.f, (Supplier)this.g, this.b);
        }
    }
}
