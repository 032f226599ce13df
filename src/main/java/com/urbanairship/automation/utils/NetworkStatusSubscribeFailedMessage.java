/*
 * Supplies a fixed log message reporting that subscribing for network status updates failed.
 */
package com.urbanairship.automation.utils;

import kotlin.jvm.functions.Function0;

public final class NetworkStatusSubscribeFailedMessage implements Function0 {
    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        return "Failed to subscribe for network status update";
    }
}
