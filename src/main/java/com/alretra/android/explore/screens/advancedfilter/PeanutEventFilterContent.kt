/*
 * Renders one event category's filters as toggle rows inside an expandable section. Selection
 * state is not held here: the current selection comes in as parameters and every change goes out
 * through callbacks. The section's own check is forwarded to onCategoryCheck with the category
 * attached. Each filter row builds a SelectedFilter and works out whether it is on by searching
 * selectedCheckBoxFilter. Tapping the row or its Switch gives haptic feedback and calls
 * onCheckBoxClick, so the caller must update the lists before the UI changes.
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
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import androidx.compose.ui.platform.LocalHapticFeedback
import com.alretra.android.core.ui.theme.Dimens
import com.alretra.android.core.ui.theme.FilterSectionColor
import com.alretra.android.core.ui.theme.AlreTraTheme
import com.alretra.android.core.ui.theme.SwitchUncheckedThumbColor
import com.alretra.android.explore.components.ExpandableFilterSection
import com.alretra.kmp.presentation.model.PoiCategoryUiModel
import com.alretra.kmp.presentation.model.SelectedFilter

/**
 * Expandable filter section for an event category; each filter of the category
 * is shown as a row with a [Switch] and its label.
 */
@Composable
fun PeanutEventFilterContent(
    selectedCategories: List<Int>,
    category: PoiCategoryUiModel,
    onCategoryCheck: (PoiCategoryUiModel, Boolean) -> Unit,
    selectedCheckBoxFilter: List<SelectedFilter>,
    onCheckBoxClick: (SelectedFilter, Boolean) -> Unit,
) {
    // The section's check callback is wrapped so that onCategoryCheck learns which category
    // changed, not just the new checked value. selectedCategories is passed through unchanged.
    ExpandableFilterSection(
        selectedCategories = selectedCategories,
        category = category,
        onCheckedChange = { checked -> onCategoryCheck(category, checked) },
        backgroundColor = FilterSectionColor,
        textColor = AlreTraTheme.colorScheme.onPrimary,
        iconColor = AlreTraTheme.colorScheme.onPrimary,
        uncheckedCheckmarkColor = AlreTraTheme.colorScheme.onPrimary,
        checkedCheckmarkColor = AlreTraTheme.colorScheme.onPrimary,
        checkedBoxColor = FilterSectionColor,
        content = {
            Column(
                Modifier
                    .fillMaxWidth()
                    .padding(Dimens.Size8dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                // One row is emitted for each entry in category.filters, in list order, and the
                // mapped result is not used. An empty filter list leaves the Column empty.
                category.filters.map { categoryFilter ->
                    // The filter is sent and matched as its category, field name and label.
                    val checkBox = SelectedFilter(categoryFilter.categoryId, categoryFilter.fieldName, categoryFilter.label)
                    // Keyed on both the selection list and this row's filter, so a new list from
                    // the caller, or a different filter at this position, rebuilds the derived
                    // state.
                    val checkedMap =
                        remember(selectedCheckBoxFilter, checkBox) {
                            derivedStateOf {
                                // A row counts as checked when any selected filter has this
                                // category and a filterValue equal to the label, ignoring case;
                                // fieldName is not compared. For example, a selected filterValue
                                // "music" in the same category checks a row labelled "Music", but
                                // the same value in another category does not.
                                selectedCheckBoxFilter.any { selectedFilter ->
                                    selectedFilter.filterValue.equals(categoryFilter.label, ignoreCase = true) &&
                                        selectedFilter.category == checkBox.category
                                }
                            }
                        }
                    // Read once per row during composition and captured by both click handlers
                    // below.
                    val haptic = LocalHapticFeedback.current
                    // The whole row is clickable and requests the opposite of the current derived
                    // value, so tapping the label acts like tapping the switch.
                    Row(
                        modifier =
                            Modifier
                                .fillMaxWidth()
                                .clickable(
                                    onClick =
                                        {
                                            haptic.performHapticFeedback(HapticFeedbackType.LongPress)
                                            onCheckBoxClick(checkBox, !checkedMap.value)
                                        },
                                ),
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        // A controlled Switch: its position comes only from the derived state, so
                        // it flips only after the caller adds or removes the filter in
                        // selectedCheckBoxFilter.
                        Switch(
                            checked = checkedMap.value,
                            onCheckedChange = { checked ->
                                haptic.performHapticFeedback(
                                    HapticFeedbackType.LongPress,
                                )
                                onCheckBoxClick(checkBox, checked)
                            },
                            colors =
                                SwitchDefaults.colors(
                                    checkedThumbColor = AlreTraTheme.colorScheme.onPrimary,
                                    checkedTrackColor = AlreTraTheme.colorScheme.tertiary,
                                    uncheckedThumbColor = SwitchUncheckedThumbColor,
                                    uncheckedTrackColor = AlreTraTheme.colorScheme.onPrimary,
                                ),
                        )
                        Text(
                            modifier =
                                Modifier
                                    .padding(start = Dimens.Size16dp),
                            text = categoryFilter.label,
                            color = AlreTraTheme.colorScheme.onPrimary,
                            style = AlreTraTheme.typography.labelLarge,
                        )
                    }
                }
            }
        },
    )
}
