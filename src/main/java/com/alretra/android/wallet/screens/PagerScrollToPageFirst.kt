/*
 * Suspends the calling coroutine while pagerState animates its scroll to page, resuming after the
 * animation ends.
 */
package com.alretra.android.wallet.screens

import androidx.compose.foundation.pager.PagerState
import kotlinx.coroutines.CoroutineScope

internal suspend fun CoroutineScope.pagerScrollToPageFirst(pagerState: PagerState, page: Int) {
    pagerState.animateScrollToPage(page)
}
