/*
 * Fixed settings keys, each paired with the title string kept alongside it.
 */
package com.alretra.kmp.profile.presentation.more.model

enum class StaticSettingType(val title: String) : SettingsType {
    MY_ACCOUNT("My Account"),
    NOTIFICATIONS("Notifications"),
    NOTIFICATION_PREFERENCES("Notification Preferences"),
    MY_FAVORITES("My Favorites"),
    PHOTOS("Photos"),
    /**
     * The title is longer than the constant name: FIND_MY_PARKING carries "Find My Parking Spot".
     */
    FIND_MY_PARKING("Find My Parking Spot")
}
