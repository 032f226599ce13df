package com.alretra.android.core.ui

/**
 * Short names for the app's string and drawable resources.
 */
typealias AppString = R.string

typealias AppIcon = R.drawable
