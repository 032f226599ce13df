/*
 * Binds an OAuthHandler to one of two static callbacks and returns the callback's result. Kind 0
 * treats the applied value as an AuthenticationToken for OAuthHandler.onToken, and any other kind
 * treats it as a Throwable for onTokenError.
 */
package io.zalsavan.rmf.base.client.http;

import io.zalsavan.rmf.base.client.AuthenticationToken;

import java.util.function.Function;

public final class OAuthHandlerFunction implements Function {
    // selects the call made by the switch below
    public final int kind;
    /**
     * Given to every apply call as the first argument.
     */
    public final OAuthHandler handler;

    public OAuthHandlerFunction(OAuthHandler handler, int kind) {
        this.kind = kind;
        this.handler = handler;
    }

    @Override
    public final Object apply(Object obj) {
        switch (this.kind) {
            case 0:
                return OAuthHandler.onToken(this.handler, (AuthenticationToken) obj);
            default:
                return OAuthHandler.onTokenError(this.handler, (Throwable) obj);
        }
    }
}
