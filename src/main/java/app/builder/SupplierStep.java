/*
 * Holds credentials, a project key and a Supplier. When applied to a client builder, it passes all
 * three with that builder to ApiRootBuilder.N0 when kind is 0, or to p0 for any other kind, and
 * returns that call's result.
 */
package app.builder;

import com.fenravik.api.defaultconfig.ApiRootBuilder;

import io.zalsavan.rmf.base.client.ClientBuilder;
import io.zalsavan.rmf.base.client.oauth2.ClientCredentials;

import java.util.function.UnaryOperator;

/** Applies one of two supplier-based steps, chosen by {@code kind} */
public final class SupplierStep implements UnaryOperator {
    public final int kind;
public final ClientCredentials credentials;
public final String projectKey;
/**
 * Forwarded without being called here, so get() runs, if at all, inside the called method.
 */
public final java.util.function.Supplier tokenSupplier;

    public SupplierStep(ClientCredentials credentials, String projectKey, java.util.function.Supplier tokenSupplier, int kind) {
        this.kind = kind;
        this.credentials = credentials;
        this.projectKey = projectKey;
        this.tokenSupplier = tokenSupplier;
    }
    @Override
    public final Object apply(final Object clientBuilder) {switch (this.kind){
    case 0:
    return ApiRootBuilder.N0(this.credentials, this.projectKey, this.tokenSupplier, (ClientBuilder) clientBuilder);
    default:
    return ApiRootBuilder.p0(this.credentials, this.projectKey, this.tokenSupplier, (ClientBuilder) clientBuilder);

}
    }
}
