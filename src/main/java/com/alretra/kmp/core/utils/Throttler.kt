/*
 * Keeps one map from any key to a Long, shared across all instances.
 */
package com.alretra.kmp.core.utils

class Throttler {
    companion object {
        val throttleMap = mutableMapOf<Any, Long>()
    }
}
