/*
 * Asks Koin's root scope for PassSummeryViewModel as a SalientViewModel and passes the captured
 * arguments via PassSummeryParametersProvider. Koin is queried anew on each invoke.
 */
package com.alretra.android.purchases.navigation

import com.alretra.kmp.core.ui.presentation.core.SalientViewModel
import com.alretra.kmp.purchase.presentation.upgradePass.passSummery.PassSummeryViewModel
import org.koin.core.Koin

class PassSummeryViewModelFactory(
    private val koinInstance: Koin,
    private val args: Array<out Any?>,
) : () -> SalientViewModel {
    override fun invoke(): SalientViewModel {
        return koinInstance.scopeRegistry.rootScope.get<SalientViewModel>(
            PassSummeryViewModel::class,
            parameters = PassSummeryParametersProvider(args),
        )
    }
}
