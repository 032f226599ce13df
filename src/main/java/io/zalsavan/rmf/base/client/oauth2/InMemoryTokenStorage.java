/*
 * Holds a single token in a volatile field, so a token one thread sets is seen by later reads on
 * other threads. The field is null until setToken is first called.
 */
package io.zalsavan.rmf.base.client.oauth2;

import io.zalsavan.rmf.base.client.AuthenticationToken;

/**
 * Token storage for the life of the client.
 */
public class InMemoryTokenStorage implements TokenStorage {
    private volatile AuthenticationToken token;

    @Override
    public AuthenticationToken getToken() {
        return token;
    }

    @Override
    public void setToken(final AuthenticationToken token) {
        this.token = token;
    }
}
