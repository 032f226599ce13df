package io.zalsavan.rmf.base.client.oauth2;

import io.zalsavan.rmf.base.client.AuthenticationToken;

/**
 * Keeps the current token between requests (and, for a persistent storage, between runs).
 */
public interface TokenStorage {
    AuthenticationToken getToken();

    void setToken(AuthenticationToken token);
}
