package com.alretra.android.home.navigation

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import com.alretra.android.home.screens.NotificationScreen

/**
 * Content for the notification route; it renders NotificationScreen without arguments.
 */
@Composable
internal fun notificationContent(entry: NavBackStackEntry) {
    NotificationScreen()
}
