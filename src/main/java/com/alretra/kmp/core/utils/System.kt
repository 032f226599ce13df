/*
 * Lists the distance systems, metric and imperial, that unit choices follow.
 */
package com.alretra.kmp.core.utils

enum class System {
    METRIC,
    IMPERIAL,
}
