package com.alretra.kmp.core.ui.notification

/**
 * Notification preference, stored by its [value].
 */
enum class NotificationPreference(val value: String) {
    DEFAULT("default"),
    ALLOWED("allowed"),
    DISABLED("disabled");

    companion object {
        /**
         * Returns the preference whose value matches [value], or [DEFAULT] if none does.
         */
        fun fromValue(value: String?): NotificationPreference {
            // Matching is exact and case-sensitive, and null or unknown stored values fall back to
            // DEFAULT.
            return entries.firstOrNull { it.value == value } ?: DEFAULT
        }
    }
}
