package com.alretra.android.utils;

import com.amazonaws.waf.mobilesdk.publicmodel.SDKError;
import com.amazonaws.waf.mobilesdk.publicmodel.WAFToken;
import com.amazonaws.waf.mobilesdk.token.WAFTokenResultCallback;
import com.alretra.android.wallet.screens.DispatchLambda;

public final class WafTokenResultHandler implements WAFTokenResultCallback {

    public WafTokenResultHandler(DispatchLambda paramConsumer) {
        this.consumer = paramConsumer;
    }

    public final DispatchLambda consumer;

    // Passes the token value on, or an empty string when no token was issued.
    @Override
    public final void onTokenResult(WAFToken wafToken, SDKError error) {
        // error is never read. A missing token and a token whose value is null both become "", so
        // consumer is called exactly once per result with a non-null String.
        String value;
        if (wafToken != null) {
            value = wafToken.getValue();
        } else {
            value = null;
        };
        String token = value;
        if (token == null) {
            token = "";
        };
        consumer.invoke(token);
    };
}
