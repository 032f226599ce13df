// Stand-in for the AWS WAF mobile SDK (com.amazonaws.waf.mobilesdk, not on a public registry): why no token
// was issued.
package com.amazonaws.waf.mobilesdk.publicmodel;

public final class SDKError {
    private final String errorMessage;

    public SDKError(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
