/*
 * Shows one filter option as a switch with its label and reports toggles upward without holding
 * any selection state of its own. Whether the switch is on is derived from the caller's list of
 * selected filters, so the displayed state changes only after the caller passes back an updated
 * list. Tapping anywhere on the row, or on the switch itself, gives haptic feedback and calls
 * onCheckBoxSelected with a SelectedFilter built from the filter and the requested new state.
 */
package com.alretra.android.explore.components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.SwitchDefaults
import androidx.compose.material3.Switch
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
import com.alretra.android.core.ui.theme.AlreTraTheme
import com.alretra.android.core.ui.theme.colorLabel
import com.alretra.android.core.ui.theme.colorSwitchTrack
import com.alretra.kmp.presentation.model.PoiCategoryFilterUiModel
import com.alretra.kmp.presentation.model.PoiCategoryUiModel
import com.alretra.kmp.presentation.model.SelectedFilter

@Composable
fun DisplayToggleSwitchContent(
    category: PoiCategoryUiModel,
    selectedCheckBoxFilter: List<SelectedFilter>,
    filter: PoiCategoryFilterUiModel,
    onCheckBoxSelected: (SelectedFilter, Boolean) -> Unit
) {
    // Captured once during composition so both tap handlers below can trigger the same feedback.
    val haptic = LocalHapticFeedback.current
    // The result is recomputed whenever a new list instance, category or filter arrives. A mutation
    // to the same list instance is not observed. It is true only when one entry matches the category
    // id, filter id and value together.
    val isSelected by remember(selectedCheckBoxFilter, category.categoryId, filter) {
        derivedStateOf {
            selectedCheckBoxFilter.any {
                it.category == category.categoryId &&
                    it.fieldName == filter.fieldName &&
                    it.filterValue == filter.label
            }
        }
    }

    Column(modifier = Modifier.fillMaxWidth()) {
        // The whole row is clickable and requests the opposite of the current state, e.g.
        // isSelected false sends true, and the caller must update the list for the switch to
        // follow.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .clickable {
                    haptic.performHapticFeedback(HapticFeedbackType.TextHandleMove)
                    // The filter is sent as its category, field name and label.
                    onCheckBoxSelected(
                        SelectedFilter(
                            category = filter.categoryId,
                            fieldName = filter.fieldName,
                            filterValue = filter.label
                        ),
                        !isSelected
                    )
                },
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start,
        ) {
            // The switch hands its handler the requested value, which is the inverse of
            // isSelected, so the switch and the row both send the same flag.
            Switch(
                checked = isSelected, // current selection
                onCheckedChange = { checked ->
                    haptic.performHapticFeedback(HapticFeedbackType.TextHandleMove)
                    onCheckBoxSelected(
                        SelectedFilter(
                            filter.categoryId,
                            filter.fieldName,
                            filter.label
                        ),
                        checked
                    )
                },
                colors = SwitchDefaults.colors(
                    checkedThumbColor = AlreTraTheme.colorScheme.onPrimary,
                    checkedTrackColor = AlreTraTheme.colorScheme.tertiary,
                    uncheckedThumbColor = colorSwitchTrack,
                    uncheckedTrackColor = AlreTraTheme.colorScheme.onPrimary
                )
            )
            // The label text is also the filterValue used for matching, so changing a filter's
            // display label changes which selected entry matches it.
            Text(
                text = filter.label,
                modifier = Modifier.padding(start = Dimens.Size16dp),
                style = AlreTraTheme.typography.labelLarge.copy(
                    color = colorLabel,
                )
            )
        }
    }
}
