/*
 * A titled group of SettingsItem rows, as listed in SettingsAndHelpViewState.
 */
package com.alretra.kmp.profile.presentation.more.model

data class SettingsSection(
    val title: String,
    val items: List<SettingsItem>
)
