// Stand-in for the AWS WAF mobile SDK (com.amazonaws.waf.mobilesdk, not on a public registry): the token
// provider's settings.
package com.amazonaws.waf.mobilesdk.token;

import java.net.URL;

public final class WAFConfiguration {
    private final URL applicationIntegrationURL;
    private final String domainName;
    private final boolean backgroundRefreshEnabled;

    private WAFConfiguration(Builder builder) {
        this.applicationIntegrationURL = builder.applicationIntegrationURL;
        this.domainName = builder.domainName;
        this.backgroundRefreshEnabled = builder.backgroundRefreshEnabled;
    }

    public URL getApplicationIntegrationURL() {
        return applicationIntegrationURL;
    }

    public String getDomainName() {
        return domainName;
    }

    public boolean isBackgroundRefreshEnabled() {
        return backgroundRefreshEnabled;
    }

    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {
        private URL applicationIntegrationURL;
        private String domainName;
        private boolean backgroundRefreshEnabled;

        public Builder applicationIntegrationURL(URL url) {
            this.applicationIntegrationURL = url;
            return this;
        }

        public Builder domainName(String domainName) {
            this.domainName = domainName;
            return this;
        }

        public Builder backgroundRefreshEnabled(boolean enabled) {
            this.backgroundRefreshEnabled = enabled;
            return this;
        }

        public WAFConfiguration build() {
            return new WAFConfiguration(this);
        }
    }
}
