/*
 * Lists the three importance levels a notification channel type can declare.
 */
package com.alretra.android.notifications

enum class NotificationImportance {
    DEFAULT,
    LOW,
    HIGH,
}
