/*
 * Builds a LazyListScope lambda for the season passes screen: one SeasonPassItem per entry in
 * seasonPasses, in list order, then one footer row. Each item also receives the full list, the
 * list state and the coroutine scope, and the selection and info callbacks are shared by the items
 * and the footer.
 */
package com.alretra.android.purchases.screens.buyPasses

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.items
import kotlinx.coroutines.CoroutineScope

/** Content of the season passes list: one row per pass, followed by the footer. */
fun seasonPassesListContent(
    seasonPasses: List<Any?>,
    onSeasonPassSelected: (Any?) -> Unit,
    coroutineScope: CoroutineScope,
    listState: LazyListState,
    onSeasonPassInfoClick: (Any?) -> Unit,
    footerItems: List<Any?>,
    onFooterAction: (Any?, Any?) -> Unit,
    footerTitle: String,
    footerText: String,
    footerLinks: List<Any?>,
): LazyListScope.() -> Unit = {
    items(seasonPasses) { seasonPass ->
        SeasonPassItem(
            seasonPass = seasonPass,
            onSelected = onSeasonPassSelected,
            coroutineScope = coroutineScope,
            listState = listState,
            seasonPasses = seasonPasses,
            onInfoClick = onSeasonPassInfoClick
        )
    }
    item {
        // The footer is added even when seasonPasses is empty, so the list always has at least one
        // row.
        SeasonPassesFooter(
            items = footerItems,
            onSeasonPassSelected = onSeasonPassSelected,
            onInfoClick = onSeasonPassInfoClick,
            onAction = onFooterAction,
            title = footerTitle,
            text = footerText,
            links = footerLinks
        )
    }
}
