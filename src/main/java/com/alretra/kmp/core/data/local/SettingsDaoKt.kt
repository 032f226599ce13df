/*
 * Defines key constants that SettingsDao passes to its delegates, each built from the "AlreTra"
 * prefix. Being const, they are fixed when compiled.
 */
package com.alretra.kmp.core.data.local

import com.alretra.kmp.core.data.local.SettingsDao.Companion.KEY_SETTINGS_PREFIX

/**
 * Fast Lane enabled settings
 */
internal const val fastLaneLoqueueParkKey = "$KEY_SETTINGS_PREFIX:Loqueue"
/**
 * Both constants resolve to "AlreTra:Loqueue" and "AlreTra:LoqueueURL".
 */
internal const val fastLaneLoqueueURLKey = "$KEY_SETTINGS_PREFIX:LoqueueURL"

/**
 * Notification preferences
 */
internal const val isNotificationPreferenceKey = "$KEY_SETTINGS_PREFIX:NotificationPreference"
/**
 * SettingsDao stores the String notificationPreference under this key, and stores the Boolean
 * isNotificationPermissionGranted under isNotificationPreferenceKey.
 */
internal const val isNotificationPreferenceDisabledKey =
    "$KEY_SETTINGS_PREFIX:NotificationPreferenceDisabled"
internal const val selectedHomeParkForNotificationPreferencesKey =
    "$KEY_SETTINGS_PREFIX:SelectedHomePark"
internal const val pendingHomeParkReselectionSignupEmailKey =
    "$KEY_SETTINGS_PREFIX:HomeParkReselectionPendingSignupEmail"

/**
 * Backs SettingsDao.shouldClearCartOnUserLogout, which clearSession sets to true.
 */
internal const val clearCartOnUserLogoutKey = "$KEY_SETTINGS_PREFIX:ClearCartOnUserLogout"
