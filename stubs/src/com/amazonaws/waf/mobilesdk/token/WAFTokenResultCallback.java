// Stand-in for the AWS WAF mobile SDK (com.amazonaws.waf.mobilesdk, not on a public registry): receives a
// token or the error that kept one from being issued.
package com.amazonaws.waf.mobilesdk.token;

import com.amazonaws.waf.mobilesdk.publicmodel.SDKError;
import com.amazonaws.waf.mobilesdk.publicmodel.WAFToken;

public interface WAFTokenResultCallback {
    void onTokenResult(WAFToken token, SDKError error);
}
