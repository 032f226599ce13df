/*
 * Resolves an EditPassHolderViewModel from Koin, forwarding the stored vararg args through
 * parametersOf as injection parameters each time invoke runs.
 */
package com.alretra.android.wallet.navigation

import com.alretra.kmp.core.ui.presentation.core.SalientViewModel
import com.alretra.kmp.wallet.manage.presentation.EditPassHolderViewModel
import org.koin.core.Koin
import org.koin.core.parameter.parametersOf

internal class EditPassHolderViewModelFactory(
    private val koin: Koin,
    private vararg val args: Any?,
) : () -> SalientViewModel {
    override fun invoke(): SalientViewModel =
        koin.get<EditPassHolderViewModel> {
            parametersOf(*args)
        }
}
