// Stand-in for the AWS WAF mobile SDK (com.amazonaws.waf.mobilesdk, not on a public registry): an issued
// token.
package com.amazonaws.waf.mobilesdk.publicmodel;

public final class WAFToken {
    private final String value;

    public WAFToken(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
