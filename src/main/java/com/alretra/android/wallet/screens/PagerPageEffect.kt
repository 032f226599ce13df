/*
 * Runs a page change for a pager in the given coroutine scope: pageAction 0 passes the pager state
 * and page to selectPageLabel, and any other value passes them to selectPageAction.
 */
package com.alretra.android.wallet.screens

import androidx.compose.foundation.pager.PagerState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class PagerPageEffect(
    private val pageAction: Int,
    private val pagerState: PagerState,
    private val scope: CoroutineScope,
) : (Int) -> Unit {

    /**
     * Returns as soon as the coroutine is launched, without waiting for the page work to finish.
     */
    override fun invoke(page: Int) {
        when (pageAction) {
            0 -> {
                scope.launch {
                    selectPageLabel(pagerState, page)
                }
            }
            else -> {
                scope.launch {
                    selectPageAction(pagerState, page)
                }
            }
        }
    }
}
