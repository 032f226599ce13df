/*
 * Enumerates analytics error categories; API is the only value defined.
 */
package com.alretra.kmp.core.ui.analytics.events.model

public enum class ErrorType {
    API
}
