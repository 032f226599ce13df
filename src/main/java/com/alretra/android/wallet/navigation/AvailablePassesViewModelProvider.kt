/*
 * Acts as a view model factory. Each call wraps its stored arguments in AvailablePassesParameters
 * and resolves a TicketDetailsViewModel from Koin, typed as SalientViewModel.
 */
package com.alretra.android.wallet.navigation

import com.alretra.kmp.core.ui.presentation.core.SalientViewModel
import com.alretra.kmp.wallet.details.presentation.TicketDetailsViewModel
import org.koin.core.Koin

class AvailablePassesViewModelProvider(
    private val koin: Koin,
    private vararg val args: Any?
) : () -> SalientViewModel {

    override fun invoke(): SalientViewModel {
        val parameters = AvailablePassesParameters(*args)
        return koin.get<SalientViewModel>(
            clazz = TicketDetailsViewModel::class,
            qualifier = null,
            parameters = parameters
        )
    }
}
