/*
 * Enumerates notification channel types, each pairing an id with a string-resource label and an
 * importance level.
 */
package com.alretra.android.notifications

import com.alretra.android.R
import androidx.annotation.StringRes

enum class NotificationChannelType(
    val id: String,
    @StringRes val label: Int,
    val importance: NotificationImportance,
    val lightColor: Int? = null,
) {
    /**
     * Sets no light color, so it stays null.
     */
    GENERAL(
        id = "general",
        label = R.string.settings_push_notifications,
        importance = NotificationImportance.DEFAULT,
    ),
}
