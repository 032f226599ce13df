/*
 * Renders the advanced point-of-interest filter sheet: a close icon, a centred heading, a
 * scrolling list with one elevated card per filter category, and a clear/apply button bar pinned
 * to the bottom. PoiAdvancedFilterContent keeps no selection state of its own. It reads the
 * current selections from its parameters and from ExploreState, picks a section composable for
 * each category by its numeric value, and sends every checkbox, category and slider change back
 * out through the caller's callbacks. categoryColor gives the generic section its theme colour.
 * FilterCTAButton is emitted last inside the same Box, so it is drawn over the bottom of the list.
 */
package com.alretra.android.explore.screens.advancedfilter

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.ElevatedCard
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import androidx.compose.ui.platform.LocalHapticFeedback
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.alretra.android.core.ui.components.PrimaryButton
import com.alretra.android.core.ui.components.VerticalSpacer
import com.alretra.android.core.ui.theme.Dimens
import com.alretra.android.core.ui.theme.AlreTraTheme
import com.alretra.android.core.ui.theme.RideCategoryColor
import com.alretra.android.core.ui.theme.ShowCategoryColor
import com.alretra.android.core.ui.theme.GuestServiceCategoryColor
import com.alretra.android.core.ui.theme.DiningCategoryColor
import com.alretra.android.core.ui.theme.ShopCategoryColor
import com.alretra.android.core.ui.theme.RestroomCategoryColor
import com.alretra.android.core.ui.theme.DefaultCategoryColor
import com.alretra.android.explore.R
import com.alretra.kmp.core.domain.pois.model.PoiCategoryType
import com.alretra.kmp.presentation.model.ExploreState
import com.alretra.kmp.presentation.model.PoiCategoryUiModel
import com.alretra.kmp.presentation.model.SelectedFilter
import com.alretra.kmp.presentation.model.SliderFilter

/**
 * Selections flow down as lists and changes flow up as callbacks, so the caller must feed updated
 * lists back in for the checkboxes to change. The only thing read from state is
 * selectedSliderFilter, for the ride section. topPadding sets the outer Box's height, and the
 * list's scrollable area is bounded by that height.
 */
@Composable
internal fun PoiAdvancedFilterContent(
    modifier: Modifier,
    state: ExploreState,
    filterCategories: List<PoiCategoryUiModel>,
    selectedCategories: List<Int>,
    selectedCheckBoxFilter: List<SelectedFilter>,
    topPadding: Dp,
    onBack: () -> Unit,
    onUpdateSlider: (SliderFilter) -> Unit,
    onCategoryCheck: (PoiCategoryUiModel, isChecked: Boolean) -> Unit,
    onCheckBoxClick: (SelectedFilter, isChecked: Boolean) -> Unit,
    onClearFilter: () -> Unit,
    onApplyFilter: () -> Unit,
) {
    // The haptic handle is read once per composition and captured by both slider callbacks of the
    // ride section.
    val haptic = LocalHapticFeedback.current

    // The Box stacks its children, so the button bar composed after the Column sits on top of it.
    // The bar's BoxScope receiver lets it align itself to the bottom edge.
    Box(
        modifier = modifier
            .fillMaxWidth()
            .height(topPadding),
        contentAlignment = Alignment.TopStart,
    ) {
        // The 126.dp has to cover the button bar's full height: its 54.dp buttons plus the Dimens
        // top and bottom padding in FilterCTAButton. If either changes and this value does not,
        // the last cards end up partly under the bar.
        Column(
            modifier = Modifier.fillMaxWidth().padding(bottom = 126.dp), // Padding to accommodate the buttons below
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // The close icon is pushed to the top-right corner, and a tap on it only calls onBack.
            // It clears and applies nothing.
            Box(Modifier.fillMaxWidth().padding(horizontal = Dimens.Size16dp), contentAlignment = Alignment.TopEnd) {
                Icon(
                    imageVector = Icons.Default.Close,
                    contentDescription = "Close",
                    Modifier.clickable(
                        onClick = { onBack() },
                    ),
                )
            }
            VerticalSpacer(Dimens.Size6dp)
            Text(
                text = stringResource(R.string.get_ready_for_the_ride),
                Modifier
                    .fillMaxWidth()
                    .padding(horizontal = Dimens.Size16dp),
                color = AlreTraTheme.colorScheme.onSecondary,
                style = AlreTraTheme.typography.headlineMedium,
                textAlign = TextAlign.Center,
            )
            VerticalSpacer(Dimens.Size16dp)

            // weight(1f) gives the list whatever height the close row, heading and spacers leave,
            // so it scrolls inside the sheet instead of growing past it. rememberLazyListState
            // keeps the scroll position across recompositions. The list has no padding of its own
            // beyond the horizontal margin, and cards are spaced 16.dp apart.
            LazyColumn(
                Modifier
                    .fillMaxWidth()
                    .padding(horizontal = Dimens.Size16dp)
                    .weight(1f),
                state =
                    rememberLazyListState(),
                contentPadding = PaddingValues(0.dp),
                verticalArrangement = Arrangement.spacedBy(16.dp),
            ) {
                // Cards follow the order of filterCategories. An empty list shows no cards, but
                // the heading and buttons still appear.
                items(filterCategories) {
                    ElevatedCard(
                        Modifier
                            .fillMaxWidth(),
                        elevation = CardDefaults.cardElevation(defaultElevation = Dimens.Size10dp),
                        shape = RoundedCornerShape(Dimens.Size10dp),
                    ) {
                        // The branch is chosen by the category's value field, while the fallback
                        // colour uses categoryId, which is a separate field. Values 1, 2, 4, 7,
                        // 26, 27 and 28 get dedicated sections. Any other value, for example 3,
                        // falls through to the plain FilterSection.
                        when (it.value) {
                            1 -> {
                                // The ride section is the only one given slider state. Its
                                // onUpdateSlider and onSliderChange hooks both forward the
                                // SliderFilter first and then fire a LongPress haptic, so every
                                // slider update the section reports also vibrates.
                                RideFilterContent(
                                    selectedCategories = selectedCategories,
                                    selectedCheckBoxFilter = selectedCheckBoxFilter,
                                    selectedSliderFilter = state.selectedSliderFilter,
                                    filters = it.filters,
                                    category = it,
                                    onMainCategoryClick = { category, isChecked ->
                                        onCategoryCheck(category, isChecked)
                                    },
                                    onUpdateSlider = {
                                        onUpdateSlider(it)
                                        haptic.performHapticFeedback(HapticFeedbackType.LongPress)
                                    },
                                    onCheckBoxSelected = { filter, isChecked ->
                                        onCheckBoxClick(
                                            filter,
                                            isChecked,
                                        )
                                    },
                                    onSliderChange = {
                                        onUpdateSlider(it)
                                        haptic.performHapticFeedback(HapticFeedbackType.LongPress)
                                    },
                                )
                            }
                            // The lambdas here only forward the same two arguments to the outer
                            // callbacks. They behave the same as passing onCheckBoxClick and
                            // onCategoryCheck directly, as the event branches below do.
                            2 -> {
                                ShowsFilterContent(
                                    selectedCheckBoxFilter = selectedCheckBoxFilter,
                                    selectedCategories = selectedCategories,
                                    filters = it.filters,
                                    category = it,
                                    onCheckBoxClick = { selectedFilter, isChecked ->
                                        onCheckBoxClick(
                                            selectedFilter,
                                            isChecked,
                                        )
                                    },
                                    onMainCategoryClick = { category, isChecked ->
                                        onCategoryCheck(category, isChecked)
                                    },
                                )
                            }
                            // This section gets the same inputs and the same pass-through
                            // callbacks as the shows section.
                            4 -> {
                                DiningFilterContent(
                                    selectedCheckBoxFilter = selectedCheckBoxFilter,
                                    selectedCategories = selectedCategories,
                                    filters = it.filters,
                                    category = it,
                                    onCheckBoxClick = { selectedFilter, isChecked ->
                                        onCheckBoxClick(
                                            selectedFilter,
                                            isChecked,
                                        )
                                    },
                                    onMainCategoryClick = { category, isChecked ->
                                        onCategoryCheck(category, isChecked)
                                    },
                                )
                            }
                            // This one is wired the same way: the category's own filters, both
                            // selection lists, and forwarding callbacks.
                            7 -> {
                                AmenitiesFilterContent(
                                    selectedCheckBoxFilter = selectedCheckBoxFilter,
                                    selectedCategories = selectedCategories,
                                    filters = it.filters,
                                    category = it,
                                    onCheckBoxClick = { selectedFilter, isChecked ->
                                        onCheckBoxClick(
                                            selectedFilter,
                                            isChecked,
                                        )
                                    },
                                    onMainCategoryClick = { category, isChecked ->
                                        onCategoryCheck(category, isChecked)
                                    },
                                )
                            }
                            // The event sections list their category's own filters against the
                            // current checkbox selection. Their callbacks are passed through
                            // unchanged instead of being wrapped.
                            26 -> {
                                WinterFestEventFilterContent(
                                    selectedCategories = selectedCategories,
                                    category = it,
                                    selectedCheckBoxFilter = selectedCheckBoxFilter,
                                    onCheckBoxClick = onCheckBoxClick,
                                    onCategoryCheck = onCategoryCheck,
                                )
                            }
                            27 -> {
                                SignatureEventFilterContent(
                                    selectedCategories = selectedCategories,
                                    category = it,
                                    selectedCheckBoxFilter = selectedCheckBoxFilter,
                                    onCheckBoxClick = onCheckBoxClick,
                                    onCategoryCheck = onCategoryCheck,
                                )
                            }
                            28 -> {
                                PeanutEventFilterContent(
                                    selectedCategories = selectedCategories,
                                    category = it,
                                    selectedCheckBoxFilter = selectedCheckBoxFilter,
                                    onCheckBoxClick = onCheckBoxClick,
                                    onCategoryCheck = onCategoryCheck,
                                )
                            }
                            else -> {
                                // The fallback section gets only the category and the selected
                                // category ids, with no filters list or checkbox selection.
                                // Toggling it reports just the category through onCategoryCheck.
                                // Its colour comes from categoryColor, so an unmapped id shows
                                // DefaultCategoryColor.
                                FilterSection(selectedCategories, it, categoryColor(it.categoryId), onCheckChanged = { isChecked ->
                                    onCategoryCheck(
                                        it,
                                        isChecked,
                                    )
                                })
                            }
                        }
                    }
                }
            }
        }
        // The bar is called inside this Box, which provides the BoxScope it needs for bottom
        // alignment.
        FilterCTAButton(
            onClearFilter = onClearFilter,
            onApplyFilter = onApplyFilter,
        )
    }
}

/**
 * PoiCategoryType.fromValue turns the raw id into a type, and six named types map to their theme
 * colours. Any other result falls to the else branch and gets DefaultCategoryColor. For example,
 * an id that resolves to SHOP gives ShopCategoryColor, while one resolving to a type not listed
 * here gets the default.
 */
fun categoryColor(categoryId: Int) =
    when (PoiCategoryType.fromValue(categoryId)) {
        PoiCategoryType.RIDE -> RideCategoryColor
        PoiCategoryType.SHOW -> ShowCategoryColor
        PoiCategoryType.GUEST_SERVICE -> GuestServiceCategoryColor
        PoiCategoryType.DINING -> DiningCategoryColor
        PoiCategoryType.SHOP -> ShopCategoryColor
        PoiCategoryType.RESTROOM -> RestroomCategoryColor
        else -> DefaultCategoryColor
    }

/**
 * As a BoxScope extension it can only be called inside a Box, and it uses align to stick to that
 * Box's bottom centre. The surface background is opaque behind the buttons and their padding, so
 * list cards scrolling underneath are hidden there rather than showing through.
 */
@Composable
fun BoxScope.FilterCTAButton(
    onClearFilter: () -> Unit,
    onApplyFilter: () -> Unit,
) {
    Box(
        Modifier
            .fillMaxWidth()
            .align(Alignment.BottomCenter)
            .background(
                color = AlreTraTheme.colorScheme.surface,
            ).padding(
                top = Dimens.Size24dp,
                bottom = Dimens.Size48dp,
            ),
        contentAlignment = Alignment.TopStart,
    ) {
        // Both buttons take weight(1f), so they split the row's width equally after the 16.dp gap.
        // That weight decides their width despite the fillMaxWidth before it.
        Row(
            Modifier.fillMaxWidth().padding(horizontal = Dimens.Size16dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.spacedBy(16.dp),
        ) {
            // The clear button uses the secondary colour pair and passes onClearFilter straight
            // through. Any reset of the selections has to come from the caller.
            PrimaryButton(
                text = stringResource(R.string.clear_filters),
                modifier = Modifier.fillMaxWidth().weight(1f).height(54.dp),
                colors =
                    ButtonDefaults.buttonColors(
                        containerColor = AlreTraTheme.colorScheme.secondary,
                        contentColor = AlreTraTheme.colorScheme.onSecondary,
                    ),
                contentPadding = PaddingValues(horizontal = 0.dp, vertical = 12.dp),
                onClick = onClearFilter,
            )
            // The apply button uses the primary colour pair. Its lambda only invokes
            // onApplyFilter, which has the same effect as passing the callback directly.
            PrimaryButton(
                text = stringResource(R.string.apply_filter),
                modifier = Modifier.fillMaxWidth().weight(1f).height(54.dp),
                colors =
                    ButtonDefaults.buttonColors(
                        containerColor = AlreTraTheme.colorScheme.primary,
                        contentColor = AlreTraTheme.colorScheme.onPrimary,
                    ),
                contentPadding = PaddingValues(horizontal = 0.dp, vertical = 12.dp),
                onClick = {
                    onApplyFilter.invoke()
                },
            )
        }
    }
}
