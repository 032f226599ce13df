/*
 * One settings row keyed by a SettingsType; contentUrl defaults to an empty string.
 */
package com.alretra.kmp.profile.presentation.more.model

data class SettingsItem(
    val key: SettingsType,
    val title: String,
    val contentUrl: String = ""
)
