/*
 * Sealed marker; its subtypes must sit in this module and package.
 */
package com.alretra.kmp.core.ui.analytics.events

sealed interface AnalyticsEvent
