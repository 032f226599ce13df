/*
 * Acts as the index-selection handler for the passes and perks tab. Each call wraps the selected
 * index and the captured screen state into a suspend block and launches it in the scope. It
 * returns at once and does not wait for the block.
 */
package com.alretra.android.wallet.screens

import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.MutableState
import com.alretra.android.wallet.component.DropDownItem
import com.alretra.kmp.wallet.presentation.model.WalletState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/** Builds [PassesAndPerksTabContentCoroutine] for the selected index and launches it in [scope]. */
class LaunchPassPerksCoroutine(
    private val scope: CoroutineScope,
    private val state: MutableState<Pair<Int, String>>,
    private val passes: ArrayList<DropDownItem>,
    private val perks: List<DropDownItem>,
    private val pagerState: PagerState,
    private val walletState: WalletState
) : Function1<Int, Unit> {

    override fun invoke(value: Int) {
        val block = PassesAndPerksTabContentCoroutine(
            state,
            value,
            passes,
            perks,
            pagerState,
            walletState,
            null
        )
        scope.launch(block = block)
    }
}
