// Stand-in for the AWS WAF mobile SDK (com.amazonaws.waf.mobilesdk, not on a public registry): issues a
// token on request for the configured domain; no WAF integration URL is reached.
package com.amazonaws.waf.mobilesdk.token;

import android.content.Context;
import android.util.Base64;

import com.amazonaws.waf.mobilesdk.publicmodel.WAFToken;

import java.security.SecureRandom;

public final class WAFTokenProvider {
    private final WAFConfiguration configuration;
    private final SecureRandom random = new SecureRandom();

    public WAFTokenProvider(Context context, WAFConfiguration configuration) {
        this.configuration = configuration;
    }

    /** Issues a fresh token for the configured domain and hands it to {@code callback}. */
    public void onTokenReady(WAFTokenResultCallback callback) {
        callback.onTokenResult(getToken(), null);
    }

    /** A fresh token for the configured domain. */
    public WAFToken getToken() {
        byte[] bytes = new byte[32];
        random.nextBytes(bytes);
        String nonce = Base64.encodeToString(bytes, Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING);
        return new WAFToken(configuration.getDomainName() + ":" + nonce);
    }
}
