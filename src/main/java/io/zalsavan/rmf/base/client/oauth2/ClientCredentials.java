/*
 * The constructor is private, so instances come only from the builder returned by of(). Each
 * builder setter returns the builder for chaining. Fields left unset stay null, and build() copies
 * whatever is set without checking it.
 */
package io.zalsavan.rmf.base.client.oauth2;

/**
 * The API client's id, secret and the scopes it asks for (space separated; may be null).
 */
public class ClientCredentials {
    private final String clientId;
    private final String clientSecret;
    /**
     * When this is null, withScope adds no scope parameter to a token form.
     */
    private final String scopes;

    private ClientCredentials(final String clientId, final String clientSecret, final String scopes) {
        this.clientId = clientId;
        this.clientSecret = clientSecret;
        this.scopes = scopes;
    }

    public String getClientId() {
        return clientId;
    }

    public String getClientSecret() {
        return clientSecret;
    }

    public String getScopes() {
        return scopes;
    }

    public static ClientCredentialsBuilder of() {
        return new ClientCredentialsBuilder();
    }

    /**
     * A builder can be reused: setting more fields and calling build() again gives a new instance
     * and leaves the earlier one unchanged.
     */
    public static class ClientCredentialsBuilder {
        private String clientId;
        private String clientSecret;
        private String scopes;

        public ClientCredentialsBuilder withClientId(final String clientId) {
            this.clientId = clientId;
            return this;
        }

        public ClientCredentialsBuilder withClientSecret(final String clientSecret) {
            this.clientSecret = clientSecret;
            return this;
        }

        public ClientCredentialsBuilder withScopes(final String scopes) {
            this.scopes = scopes;
            return this;
        }

        /**
         * No field is required, so any field may be null in the result.
         */
        public ClientCredentials build() {
            return new ClientCredentials(clientId, clientSecret, scopes);
        }
    }
}
