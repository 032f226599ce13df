/*
 * Resolves an AddPassOrTicketViewModel from Koin, spreading the constructor's vararg args into
 * parametersOf so they reach the Koin definition as injection parameters on every invoke.
 */
package com.alretra.android.wallet.navigation

import com.alretra.kmp.core.ui.presentation.core.SalientViewModel
import com.alretra.kmp.wallet.add.presentation.AddPassOrTicketViewModel
import org.koin.core.Koin
import org.koin.core.parameter.parametersOf

internal class AddPassOrTicketViewModelFactory(
    private val koin: Koin,
    private vararg val args: Any?,
) : () -> SalientViewModel {
    override fun invoke(): SalientViewModel =
        koin.get<AddPassOrTicketViewModel> {
            parametersOf(*args)
        }
}
