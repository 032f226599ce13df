/*
 * Builds the ride filter panel of an advanced filter screen in Compose. RideFilterContent wraps
 * one category in an ExpandableFilterSection, walks the filters list in order and chooses a widget
 * for each filter by its fieldName. Chip rows go through DisplayRowView, which builds a
 * SelectedFilter for each value and draws it with FilterChip. No selection state is kept here: the
 * selected lists arrive as parameters and every tap or slider move goes up through callbacks, so a
 * chip or slider only changes when the caller recomposes with new lists.
 */
package com.alretra.android.explore.screens.advancedfilter

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.ElevatedCard
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import androidx.compose.ui.platform.LocalHapticFeedback
import androidx.compose.ui.unit.dp
import com.alretra.android.core.ui.components.HorizontalSpacer
import com.alretra.android.core.ui.components.VerticalSpacer
import com.alretra.android.core.ui.theme.Dimens
import com.alretra.android.core.ui.theme.AlreTraTheme
import com.alretra.android.core.ui.theme.UnselectedChipTextColor
import com.alretra.android.explore.components.DisplayMaxWaitTime
import com.alretra.android.explore.components.DisplayRiderHeight
import com.alretra.android.explore.components.DisplayToggleSwitchContent
import com.alretra.android.explore.components.ExpandableFilterSection
import com.alretra.kmp.presentation.model.PoiCategoryFilterUiModel
import com.alretra.kmp.presentation.model.PoiCategoryFilterValueUiModel
import com.alretra.kmp.presentation.model.PoiCategoryUiModel
import com.alretra.kmp.presentation.model.SelectedFilter
import com.alretra.kmp.presentation.model.SliderFilter

/**
 * Shows the filter's label above a horizontally scrolling row with one chip per level. Each chip's
 * checked state is worked out from selectedCheckBoxFilter on every composition.
 */
@Composable
fun DisplayRowView(
    category : PoiCategoryFilterUiModel,
    levels: List<PoiCategoryFilterValueUiModel>,
    selectedCheckBoxFilter: List<SelectedFilter>,
    shape : Shape = CircleShape,
    onCheckBoxClick: (SelectedFilter, Boolean) -> Unit
)
{
    Text(text = category.label,
        color = AlreTraTheme.colorScheme.onTertiary,
        style = AlreTraTheme.typography.bodySmall,
        modifier = Modifier.padding(horizontal = Dimens.Size16dp))
    // Separates the label from the chip row; the row's own 8dp top padding adds to this gap.
    VerticalSpacer(Dimens.Size16dp)
    LazyRow(
        contentPadding = PaddingValues(start = Dimens.Size8dp, top = Dimens.Size8dp, bottom = Dimens.Size8dp)
    ) {
        itemsIndexed(levels) { _, level ->
            val item = SelectedFilter(category.categoryId, category.fieldName, level = level)
            // Selection is matched on category, field and level, so only a selected filter from
            // this row marks this chip as checked.
            val isChecked = selectedCheckBoxFilter.any {
                it.category == item.category && it.fieldName == item.fieldName && it.level == level
            }
            // The callback receives the opposite of the current state, which is the state the user
            // is asking for. For example, tapping a checked chip calls onCheckBoxClick(item,
            // false).
            FilterChip(
                shape = shape,
                index = 0,
                text = level.label,
                selected = isChecked,
                onClick = {
                    onCheckBoxClick(item , !isChecked)
                })
        }
    }
}

/**
 * Draws one pill-shaped, borderless chip. Selected chips get a tertiary fill with onPrimary text,
 * and unselected chips get an onPrimary fill with UnselectedChipTextColor text.
 */
@Composable
fun FilterChip(
    shape: Shape,
    index: Int,
    text : String,
    selected: Boolean,
    onClick: () -> Unit
) {
    ElevatedCard(
        modifier = Modifier.fillMaxWidth(),
        shape = shape,
        elevation = CardDefaults.elevatedCardElevation(
            defaultElevation = 0.dp
        ),
    ) {
        // clickable comes before background and padding, so the tap target covers the whole
        // filled, padded area and not only the text.
        Row(
            modifier = Modifier
                .clickable(onClick = onClick)
                .then(
                    if (selected) {
                        // The fill uses the same shape as the card, so its corners match the
                        // card's clipping.
                        Modifier.background(
                            color = AlreTraTheme.colorScheme.tertiary,
                            shape = shape
                        )
                    } else {
                        Modifier.background(
                            color = AlreTraTheme.colorScheme.onPrimary,
                            shape = shape
                        )
                    })
                .padding(horizontal = Dimens.Size24dp, vertical = Dimens.Size12dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start,
        ) {
            Text(color = if(selected) AlreTraTheme.colorScheme.onPrimary else UnselectedChipTextColor,
                text = text,
                style = AlreTraTheme.typography.labelLarge)
        }
    }
    // The spacer sits outside the card but inside the same lazy item. This gives a 6dp gap after
    // every chip, including the last one in the row.
    HorizontalSpacer(Dimens.Size6dp)
}


/**
 * Lays out every sub-filter of one ride category inside an expandable section. Toggling the
 * section's own checkbox reports the whole category through onMainCategoryClick. The section
 * background comes from categoryColor, keyed by the category id.
 */
@Composable
fun RideFilterContent(
    selectedCategories : List<Int>,
    selectedCheckBoxFilter: List<SelectedFilter>,
    selectedSliderFilter : List<SliderFilter>,
    filters : List<PoiCategoryFilterUiModel>,
    category: PoiCategoryUiModel,
    onMainCategoryClick: (category: PoiCategoryUiModel, selected: Boolean) -> Unit,
    onUpdateSlider: (SliderFilter) -> Unit,
    onCheckBoxSelected: (SelectedFilter, Boolean) -> Unit ,
    onSliderChange: (SliderFilter) -> Unit
) {
    // Read once per composition and captured by both slider callbacks, so each reported slider
    // change also gives a small haptic tick.
    val haptics = LocalHapticFeedback.current
    ExpandableFilterSection(
        selectedCategories = selectedCategories,
        category = category,
        onCheckedChange = { selected ->
            onMainCategoryClick(category, selected)
        },
        backgroundColor =  categoryColor(category.categoryId)
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(bottom = Dimens.Size20dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Blocks appear in the same order as the filters list. fieldName must match one of the
            // literal strings exactly; any other value draws no widget but still gets the trailing
            // spacer.
            for(filter in filters) {
                when(filter.fieldName){
                    "waitTimes" ->{
                        // Wait time changes are forwarded through onUpdateSlider, while rider
                        // height uses onSliderChange, so the caller must wire both callbacks.
                        DisplayMaxWaitTime(filter, selectedSliderFilter) { model ->
                            haptics.performHapticFeedback(HapticFeedbackType.TextHandleMove)
                            onUpdateSlider(model)
                        }
                    }
                    "waterRide" ->{
                        // The toggle and the checkbox group get an extra 8dp of side padding. The
                        // chip rows and sliders get none from here.
                        Column(modifier = Modifier
                            .fillMaxWidth()
                            .padding(horizontal = Dimens.Size8dp),
                            verticalArrangement = Arrangement.Top,
                            horizontalAlignment = Alignment.Start
                        ) {
                            // The toggle's selection is forwarded unchanged to onCheckBoxSelected,
                            // the same callback that the chip rows and the checkbox group use.
                            DisplayToggleSwitchContent(
                                category = category,
                                selectedCheckBoxFilter = selectedCheckBoxFilter,
                                filter = filter,
                                onCheckBoxSelected = { item, show ->
                                    onCheckBoxSelected(item,show)
                                })
                        }
                    }
                    "fastLanes" ->{
                        Column(modifier = Modifier
                            .fillMaxWidth()
                            .padding(horizontal = Dimens.Size8dp),
                            verticalArrangement = Arrangement.Top,
                            horizontalAlignment = Alignment.Start
                        ) {
                            // Receives the same flat selectedCheckBoxFilter list as the other
                            // widgets. Because DisplayRowView matches on category and field name,
                            // one shared list can serve every filter in the section.
                            DisplayCheckboxCategory(
                                selectedCheckBoxFilter = selectedCheckBoxFilter,
                                filter = filter,
                                category = category,
                                onCheckBoxClick = { item, show ->
                                    onCheckBoxSelected( item, show)
                                }
                            )

                        }
                    }
                    "type" ->{
                        // Type chips use 20dp rounded corners instead of the default circle shape.
                        // The filter itself is passed as the row's category, so its categoryId and
                        // fieldName end up in each SelectedFilter.
                        DisplayRowView(
                            category= filter,
                            levels = filter.values,
                            shape = RoundedCornerShape(Dimens.Size20dp),
                            selectedCheckBoxFilter= selectedCheckBoxFilter,
                            onCheckBoxClick = { item, show ->
                                onCheckBoxSelected( item, show)
                            }
                        )
                    }
                    "height.minAlone" ->{
                        // The haptic tick fires before the new height filter is passed up.
                        DisplayRiderHeight(filter, selectedSliderFilter){ sliderFilter ->
                            haptics.performHapticFeedback(HapticFeedbackType.TextHandleMove)
                            onSliderChange(sliderFilter)
                        }
                    }
                    "thrillLevel" ->{
                        // Thrill level chips use the same row as type but with a smaller corner
                        // radius, which visually separates the two chip groups.
                        DisplayRowView(
                            category= filter,
                            levels = filter.values,
                            shape = RoundedCornerShape(Dimens.Size12dp3),
                            selectedCheckBoxFilter= selectedCheckBoxFilter,
                            onCheckBoxClick = { item, show ->
                                onCheckBoxSelected( item, show)
                            })
                    }
                }
                // Added after every filter, including the last one and any with an unrecognised
                // fieldName. The column's 20dp bottom padding comes after this spacer.
                VerticalSpacer(Dimens.Size16dp)
            }
        }
    }
}
