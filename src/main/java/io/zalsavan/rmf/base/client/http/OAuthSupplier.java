/*
 * Returns one of five messages from static OAuthMiddlewareImpl methods, chosen by kind, and holds
 * no other state. Kinds 0 to 3 map to openMessage, halfOpenMessage, closedMessage and
 * completedMessage, and any other kind maps to retryMessage; nothing is built until get is called.
 */
package io.zalsavan.rmf.base.client.http;

import java.util.function.Supplier;

public final class OAuthSupplier implements Supplier {
    // selects the call made by the switch below
    public final int kind;

    public OAuthSupplier(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object get() {
        switch (this.kind) {
            case 0:
                return OAuthMiddlewareImpl.openMessage();
            case 1:
                return OAuthMiddlewareImpl.halfOpenMessage();
            case 2:
                return OAuthMiddlewareImpl.closedMessage();
            case 3:
                return OAuthMiddlewareImpl.completedMessage();
            default:
                return OAuthMiddlewareImpl.retryMessage();
        }
    }
}
