/*
 * Settings keys implementing SettingsType, each carrying a fixed title string.
 */
package com.alretra.kmp.profile.presentation.more.model

enum class DynamicSettingsType(val title: String) : SettingsType {
    ABOUT_THIS_APP("About this App"),
    DEFAULT_ITEM("Default Item")
}
