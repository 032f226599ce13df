/*
 * Acts as a view model factory. Each call wraps the stored arguments in ActivatePassParameters and
 * asks Koin for an ActivatePassViewModel, returned as SalientViewModel.
 */
package com.alretra.android.wallet.navigation

import com.alretra.kmp.core.ui.presentation.core.SalientViewModel
import com.alretra.kmp.wallet.activatepass.presentation.ActivatePassViewModel
import org.koin.core.Koin

class ActivatePassViewModelProvider(
    private val koin: Koin,
    private vararg val args: Any?
) : () -> SalientViewModel {

    override fun invoke(): SalientViewModel {
        val parameters = ActivatePassParameters(*args)
        return koin.get<SalientViewModel>(
            clazz = ActivatePassViewModel::class,
            qualifier = null,
            parameters = parameters
        )
    }
}
