/*
 * Sealed, so a when over a settings key can be exhaustive across its implementing enums.
 */
package com.alretra.kmp.profile.presentation.more.model

sealed interface SettingsType
