/*
 * Shows a horizontally scrolling row of category pills, one per PoiCategory. A pill is filled with
 * its category colour when its venueId is in selectedCategories, and with a neutral background
 * otherwise. A tap only reports the venueId through onCategorySelection, so the caller owns the
 * selection and must pass back an updated list before any pill changes.
 */
package com.alretra.android.explore.components

import androidx.compose.foundation.background
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

import com.alretra.android.core.ui.components.HtmlSUPText
import com.alretra.android.core.ui.theme.Dimens
import com.alretra.android.core.ui.theme.AlreTraTheme
import com.alretra.android.core.ui.theme.UnselectedTabBackground
import com.alretra.android.explore.screens.explorelist.getCategoryColor
import com.alretra.kmp.presentation.model.PoiCategory

@Composable
fun CategorySelection(
    selectedCategories: List<Int>,
    poiCategories: List<PoiCategory>,
    onCategorySelection: (Int) -> Unit
) {
    // The scroll state is remembered across recompositions and shared by the scroll effect and the
    // row.
    val lazyListState = rememberLazyListState()
    // Scroll to the first selected category whenever the selection changes.
    LaunchedEffect(selectedCategories) {
        // The search follows the order of poiCategories, not the order of the selection. With
        // venueIds [3, 7, 9] and a selection of [9, 7], the index is 1.
        val firstSelectedIndex =
            poiCategories.indexOfFirst { it.venueId in selectedCategories }
        // An index of -1 means no category matches, as with an empty selection, so the row keeps
        // its current position.
        if (firstSelectedIndex != -1) {
            lazyListState.animateScrollToItem(firstSelectedIndex)
        }
    }
    LazyRow(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = Dimens.Size16dp),
        contentPadding = PaddingValues(end = Dimens.Size16dp),
        state = lazyListState,
        horizontalArrangement = Arrangement.spacedBy(Dimens.Size8dp),
    ) {
        // Selection is matched by venueId, so categories that share an id are highlighted and
        // toggled together.
        items(poiCategories) { category ->
            val isSelected = category.venueId in selectedCategories
            TabItem(
                title = category.categoryName,
                selected = isSelected,
                onClick = { onCategorySelection(category.venueId) },
                color = getCategoryColor(category.venueId)
            )
        }
    }
}

/**
 * With indication set to null there is no ripple, and because the clickable comes after the
 * padding, the touch target is the inner content area.
 */
@Composable
fun TabItem(title: String, selected: Boolean, onClick: () -> Unit, color: Color) {
    Box(
        modifier = Modifier
            .background(
                shape = AlreTraTheme.customShapes.extraExtraLarge,
                color = if (selected) color else UnselectedTabBackground,
            )
            .padding(horizontal = Dimens.Size20dp, vertical = Dimens.Size6dp)
            .combinedClickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = null,
                onClick = onClick,
            ),
        contentAlignment = Alignment.Center,
    ) {
        // The title is rendered as HTML, and its text uses onPrimary whether or not the pill is
        // selected.
        HtmlSUPText(
            html = title,
            style = AlreTraTheme.typography.labelLarge.copy(
                color = AlreTraTheme.colorScheme.onPrimary
            )
        )
    }
}
