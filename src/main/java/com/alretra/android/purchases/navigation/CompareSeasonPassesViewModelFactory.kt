/*
 * Builds the CompareSeasonPassesViewModel by asking Koin's root scope for that class, typed as
 * SalientViewModel, and passes the captured arguments through
 * CompareSeasonPassesParametersProvider. Each invoke asks Koin again.
 */
package com.alretra.android.purchases.navigation

import com.alretra.kmp.core.ui.presentation.core.SalientViewModel
import com.alretra.kmp.purchase.presentation.details.compareSeasonPasses.CompareSeasonPassesViewModel
import org.koin.core.Koin

class CompareSeasonPassesViewModelFactory(
    private val koinInstance: Koin,
    private val args: Array<out Any?>,
) : () -> SalientViewModel {
    override fun invoke(): SalientViewModel {
        return koinInstance.scopeRegistry.rootScope.get<SalientViewModel>(
            CompareSeasonPassesViewModel::class,
            parameters = CompareSeasonPassesParametersProvider(args),
        )
    }
}
