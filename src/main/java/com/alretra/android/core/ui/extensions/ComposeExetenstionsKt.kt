package com.alretra.android.core.ui.extensions

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.view.Window
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.window.DialogWindowProvider

/**
 * Traverses the context-wrapper chain to find the hosting Activity's [Window], or null.
 */
@Composable
fun getActivityWindow(): Window? {
    var context: Context = LocalView.current.context
    // The view's context may be wrapped several times, so unwrap until an Activity is found.
    while (context is ContextWrapper) {
        if (context is Activity) return context.window
        context = context.baseContext
    }
    // Reached a base context that is not a wrapper without meeting an Activity.
    return null
}

/**
 * Returns the [Window] for the nearest hosting [androidx.compose.ui.window.Dialog], or null.
 */
@Composable
fun getDialogWindow(): Window? =
    (LocalView.current.parent as? DialogWindowProvider)?.window
