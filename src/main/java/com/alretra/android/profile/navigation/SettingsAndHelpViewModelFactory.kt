/*
 * Builds a SettingsAndHelpViewModel from the given Koin instance on each call, passing the
 * arguments through SettingsAndHelpParametersFactory so that Koin receives them as injection
 * parameters.
 */
package com.alretra.android.profile.navigation

import com.alretra.kmp.core.ui.presentation.core.SalientViewModel
import com.alretra.kmp.profile.presentation.more.SettingsAndHelpViewModel
import org.koin.core.Koin

internal class SettingsAndHelpViewModelFactory(
    private val koinInstance: Koin,
    private val args: Array<out Any?>,
) : () -> SalientViewModel {
    override fun invoke(): SalientViewModel = koinInstance.get<SettingsAndHelpViewModel>(
        parameters = args.let(::SettingsAndHelpParametersFactory)
    )
}
