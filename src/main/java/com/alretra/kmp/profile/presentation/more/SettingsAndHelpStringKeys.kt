package com.alretra.kmp.profile.presentation.more

/**
 * Names of the More-screen strings the string resolver looks up.
 */
internal object SettingsAndHelpStringKeys {
    const val NONE: String = "SettingsAndHelp.None"
}
