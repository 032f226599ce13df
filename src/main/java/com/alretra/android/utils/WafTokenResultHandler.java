/*
 * Receives the result of an AWS WAF mobile SDK token request and passes the token string to a
 * Kotlin consumer.
 */
package com.alretra.android.utils;

import com.amazonaws.waf.mobilesdk.publicmodel.SDKError;
import com.amazonaws.waf.mobilesdk.publicmodel.WAFToken;
import com.amazonaws.waf.mobilesdk.token.WAFTokenResultCallback;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class WafTokenResultHandler implements WAFTokenResultCallback {

    public WafTokenResultHandler(Function1<String, Unit> consumer) {
        this.consumer = consumer;
    }

    public final Function1<String, Unit> consumer;

    // Passes the token value on, or an empty string when no token was issued.
    @Override
    public final void onTokenResult(WAFToken wafToken, SDKError error) {
        String token;
        if (wafToken != null) {
            token = wafToken.getValue();
        } else {
            token = null;
        };
        // A token whose value is null also yields an empty string. The error argument is not read,
        // so the consumer sees a failure only as that empty string.
        if (token == null) {
            token = "";
        };
        consumer.invoke(token);
    };
}
