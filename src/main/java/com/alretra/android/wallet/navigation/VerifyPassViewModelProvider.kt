/*
 * A factory that resolves VerifyPassViewModel from Koin with no qualifier and returns it as T.
 */
package com.alretra.android.wallet.navigation

import com.alretra.kmp.core.ui.presentation.core.SalientViewModel
import com.alretra.kmp.wallet.verify.VerifyPassViewModel
import org.koin.core.Koin

internal class VerifyPassViewModelProvider<T : SalientViewModel>(
    private val koin: Koin,
    private val args: Array<out Any>,
) : () -> T {
    /**
     * The captured arguments are passed as injection parameters through VerifyPassParameters.
     */
    override fun invoke(): T = koin.get(VerifyPassViewModel::class, null, VerifyPassParameters(*args))
}
