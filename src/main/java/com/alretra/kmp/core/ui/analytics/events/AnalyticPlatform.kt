/*
 * Analytics targets: none, one named backend, or all services.
 */
package com.alretra.kmp.core.ui.analytics.events

enum class AnalyticPlatform {
    None,
    Firebase,
    Airship,
    All
}
