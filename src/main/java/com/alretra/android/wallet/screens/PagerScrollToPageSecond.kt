package com.alretra.android.wallet.screens

import androidx.compose.foundation.pager.PagerState
import kotlinx.coroutines.CoroutineScope

/**
 * Animates pagerState2 to page and returns once the animation ends.
 */
internal suspend fun CoroutineScope.pagerScrollToPageSecond(pagerState2: PagerState, page: Int) {
    pagerState2.animateScrollToPage(page)
}
