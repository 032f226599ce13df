/*
 * Holds the token response fields mapped by Jackson, ignoring unknown ones, plus an expiry moment
 * that is not serialized. setExpiresIn works out that moment from the clock at the time of the
 * call, and isExpired compares it with the clock again.
 */
package io.zalsavan.rmf.base.client;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.time.ZonedDateTime;

/**
 * An OAuth token as the token endpoint returns it. Setting expiresIn (seconds) fixes the moment
 * the token expires, counted from now.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class AuthenticationToken {
    @JsonProperty("access_token")
    private String accessToken;

    @JsonProperty("refresh_token")
    private String refreshToken;

    @JsonProperty("expires_in")
    private Long expiresIn;

    @JsonProperty("scope")
    private String scope;

    /**
     * Computed here, never read from or written to JSON.
     */
    @JsonIgnore
    private ZonedDateTime expiresInZonedDateTime;

    public String getAccessToken() {
        return accessToken;
    }

    public void setAccessToken(final String accessToken) {
        this.accessToken = accessToken;
    }

    public String getRefreshToken() {
        return refreshToken;
    }

    public void setRefreshToken(final String refreshToken) {
        this.refreshToken = refreshToken;
    }

    public Long getExpiresIn() {
        return expiresIn;
    }

    public void setExpiresIn(final Long expiresIn) {
        this.expiresIn = expiresIn;
        // For 3600 the token expires one hour after this call; null clears the expiry.
        this.expiresInZonedDateTime = expiresIn == null ? null : ZonedDateTime.now().plusSeconds(expiresIn);
    }

    public String getScope() {
        return scope;
    }

    public void setScope(final String scope) {
        this.scope = scope;
    }

    @JsonIgnore
    public ZonedDateTime getExpiresInZonedDateTime() {
        return expiresInZonedDateTime;
    }

    /**
     * True once the expiry moment has come; a token without expiry never expires.
     */
    @JsonIgnore
    public boolean isExpired() {
        // An expiry of exactly now already counts as expired. Instants are compared, so the system
        // time zone does not change the result.
        return expiresInZonedDateTime != null && !expiresInZonedDateTime.isAfter(ZonedDateTime.now());
    }
}
