/*
 * Renders one point-of-interest category as an expandable filter section whose body holds a switch
 * row for each of the category's filters. The component keeps no selection of its own: each row's
 * checked state comes from the caller's selected list, and every change is only reported through
 * the callbacks. Tapping a row or its switch calls onCheckBoxClick and then plays haptic feedback.
 * The caller must pass back an updated list before a switch shows a new position.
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
import com.alretra.android.core.ui.theme.SwitchTrackColor
import com.alretra.android.core.ui.theme.SwitchUncheckedThumbColor
import com.alretra.android.explore.components.ExpandableFilterSection
import com.alretra.kmp.presentation.model.PoiCategoryUiModel
import com.alretra.kmp.presentation.model.SelectedFilter

/**
 * The selection state is owned by the caller. selectedCategories goes straight to the section
 * header, and selectedCheckBoxFilter decides which rows appear checked.
 */
@Composable
fun SignatureEventFilterContent(
    selectedCategories: List<Int>,
    category: PoiCategoryUiModel,
    onCategoryCheck: (PoiCategoryUiModel, Boolean) -> Unit,
    selectedCheckBoxFilter: List<SelectedFilter>,
    onCheckBoxClick: (SelectedFilter, Boolean) -> Unit
) {
    // The header callback captures this category, so ExpandableFilterSection only has to report
    // the new Boolean, and onCategoryCheck still gets the category with it.
    ExpandableFilterSection(
        selectedCategories,
        category,
        { onCategoryCheck(category, it) },
        FilterSectionColor,
        AlreTraTheme.colorScheme.onPrimary,
        AlreTraTheme.colorScheme.onPrimary,
        AlreTraTheme.colorScheme.onPrimary,
        AlreTraTheme.colorScheme.onPrimary,
        FilterSectionColor,
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(Dimens.Size8dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // One switch row per filter of the category
            category.filters.map { categoryFilter ->
                // The filter is sent and matched as its category, field name and label.
                val filter = SelectedFilter(categoryFilter.categoryId, categoryFilter.fieldName, categoryFilter.label)
                val newCheckState = remember(selectedCheckBoxFilter, filter) {
                    // Keyed on selectedCheckBoxFilter because the list is a plain value, not
                    // state. The derived flag is rebuilt when the caller passes a new list or the
                    // row gets another filter.
                    // Membership uses SelectedFilter equality.
                    derivedStateOf { selectedCheckBoxFilter.contains(filter) }
                }
                // The haptic handle is read here during composition because CompositionLocal
                // values can't be read inside the click lambdas below.
                val haptic = LocalHapticFeedback.current

                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .clickable {
                            // A row tap asks for the opposite of what is shown. For example, if
                            // the list lacks this filter, the value is false, so onCheckBoxClick
                            // gets true. The row stays unchecked until the caller recomposes with
                            // a list that contains the filter.
                            onCheckBoxClick(filter, !newCheckState.value)
                            // Feedback fires after the callback, whatever the caller does with the
                            // request.
                            haptic.performHapticFeedback(HapticFeedbackType.TextHandleMove)
                        },
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // The switch passes the state it requests directly, so it reports through the
                    // same callback as a row tap.
                    Switch(
                        checked = newCheckState.value,
                        onCheckedChange = {
                            onCheckBoxClick(filter, it)
                            haptic.performHapticFeedback(HapticFeedbackType.TextHandleMove)
                        },
                        colors = SwitchDefaults.colors(
                            checkedThumbColor = AlreTraTheme.colorScheme.onPrimary,
                            checkedTrackColor = SwitchTrackColor,
                            uncheckedThumbColor = SwitchUncheckedThumbColor,
                            uncheckedTrackColor = SwitchTrackColor
                        )
                    )
                    // The label shown here is also part of the SelectedFilter that is matched. Two
                    // filters with the same category, field name and label share one checked
                    // state.
                    Text(
                        text = categoryFilter.label,
                        modifier = Modifier.padding(start = Dimens.Size16dp),
                        color = AlreTraTheme.colorScheme.onPrimary,
                    )
                }
            }
        }
    }
}
