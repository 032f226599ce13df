/*
 * Declares a singleton object whose body has no members.
 */
package com.alretra.kmp.core.ui.analytics.events

object AnalyticsKeys
