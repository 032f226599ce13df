package com.alretra.android.wallet.screens

import androidx.compose.foundation.pager.PagerState
import kotlinx.coroutines.CoroutineScope

/**
 * Animates pagerState to page and returns once the animation ends.
 */
internal suspend fun CoroutineScope.pagerScrollToPageSecond(pagerState: PagerState, page: Int) {
    pagerState.animateScrollToPage(page)
}
