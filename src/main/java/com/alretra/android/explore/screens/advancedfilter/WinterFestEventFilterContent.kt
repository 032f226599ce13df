/*
 * Renders a collapsible section for one category, listing each of its filters as a row with a
 * switch and a label. No selection state is held here. A row is on when the caller's selected
 * filter list has an entry with the same category and field name. The row click and the switch
 * both send the state the row should take next through onCheckBoxClick, and the caller updates the
 * list and recomposes. The header checkbox goes out through onCategoryCheck with this category
 * attached, and haptic feedback plays only when a filter is being turned on.
 */
package com.alretra.android.explore.screens.advancedfilter

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Switch
import androidx.compose.material3.SwitchDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import androidx.compose.ui.platform.LocalHapticFeedback
import com.alretra.android.core.ui.theme.Dimens
import com.alretra.android.core.ui.theme.FilterSectionBackground
import com.alretra.android.core.ui.theme.AlreTraTheme
import com.alretra.android.core.ui.theme.SwitchTrackColor
import com.alretra.android.core.ui.theme.SwitchUncheckedThumbColor
import com.alretra.android.explore.components.ExpandableFilterSection
import com.alretra.kmp.presentation.model.PoiCategoryUiModel
import com.alretra.kmp.presentation.model.SelectedFilter

@Composable
fun WinterFestEventFilterContent(
    selectedCategories: List<Int>,
    category: PoiCategoryUiModel,
    onCategoryCheck: (PoiCategoryUiModel, Boolean) -> Unit,
    selectedCheckBoxFilter: List<SelectedFilter>,
    onCheckBoxClick: (SelectedFilter, Boolean) -> Unit,
) {
    ExpandableFilterSection(
        selectedCategories = selectedCategories,
        category = category,
        onCheckedChange = { isChecked -> onCategoryCheck(category, isChecked) },
        backgroundColor = FilterSectionBackground,
        textColor = AlreTraTheme.colorScheme.onPrimary,
        iconColor = AlreTraTheme.colorScheme.onPrimary,
        uncheckedCheckmarkColor = AlreTraTheme.colorScheme.onPrimary,
        checkedCheckmarkColor = AlreTraTheme.colorScheme.onPrimary,
        checkedBoxColor = FilterSectionBackground,
        content = {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(Dimens.Size8dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // With no filters in the category, the column shows only its padding and no rows.
                for (filter in category.filters) {
                    // A filter is on when a selected filter matches its category and its field name.
                    val isSelected by remember(selectedCheckBoxFilter, filter) {
                        derivedStateOf {
                            // The match uses the filter's own categoryId, not the section
                            // category's id, and any() means duplicate entries for one filter
                            // still give a single on state.
                            selectedCheckBoxFilter.any { selected ->
                                selected.category == filter.categoryId && selected.fieldName == filter.fieldName
                            }
                        }
                    }
                    // This is read during composition, because the click lambdas below run outside
                    // composition and cannot read a CompositionLocal.
                    val haptics = LocalHapticFeedback.current

                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .clickable {
                                // For example, a row that is off vibrates and sends true when
                                // clicked, and a row that is on sends false without vibrating.
                                if (!isSelected) {
                                    haptics.performHapticFeedback(HapticFeedbackType.LongPress)
                                }
                                // The new filter carries its category and fieldName, so after the
                                // toggle it matches this row through its category and fieldName. The value passed is the
                                // state the row should take next.
                                onCheckBoxClick(SelectedFilter(filter.categoryId, fieldName = filter.fieldName), !isSelected)
                            },
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // The switch handles its own taps, so a tap on it goes through
                        // onCheckedChange rather than through the row's clickable.
                        Switch(
                            checked = isSelected,
                            onCheckedChange = { isChecked ->
                                if (isChecked) {
                                    // isChecked is the new state, the same as !isSelected on the
                                    // row path, so both paths vibrate only when turning a filter
                                    // on.
                                    haptics.performHapticFeedback(HapticFeedbackType.LongPress)
                                }
                                onCheckBoxClick(SelectedFilter(filter.categoryId, fieldName = filter.fieldName), isChecked)
                            },
                            colors = SwitchDefaults.colors(
                                checkedThumbColor = AlreTraTheme.colorScheme.onPrimary,
                                checkedTrackColor = SwitchTrackColor,
                                uncheckedThumbColor = SwitchUncheckedThumbColor,
                                uncheckedTrackColor = SwitchTrackColor
                            )
                        )

                        Text(
                            text = filter.label,
                            modifier = Modifier.padding(start = Dimens.Size16dp),
                            color = AlreTraTheme.colorScheme.onPrimary,
                            style = AlreTraTheme.typography.labelLarge
                        )
                    }
                }
            }
        }
    )
}
