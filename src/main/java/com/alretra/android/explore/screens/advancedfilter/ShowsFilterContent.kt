/*
 * Renders one category's filter section in a Compose screen. ShowsFilterContent wraps an
 * expandable section whose header toggle reports the category through onMainCategoryClick, and
 * lists each of the category's filters inside it. DisplayCheckboxCategory draws one switch row per
 * value of a "checkbox-list" filter. Each switch's on/off state is read from the shared
 * selectedCheckBoxFilter list, and each toggle is reported through onCheckBoxClick with the
 * requested state. The caller owns that list and must pass an updated one for the switches to
 * change.
 */
package com.alretra.android.explore.screens.advancedfilter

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
import com.alretra.android.core.ui.components.VerticalSpacer
import com.alretra.android.core.ui.extensions.clickableIfNotNull
import com.alretra.android.core.ui.theme.ButtonGrey
import com.alretra.android.core.ui.theme.Dimens
import com.alretra.android.core.ui.theme.Neutral2
import com.alretra.android.core.ui.theme.AlreTraTheme
import com.alretra.android.explore.components.ExpandableFilterSection
import com.alretra.kmp.presentation.model.PoiCategoryFilterUiModel
import com.alretra.kmp.presentation.model.PoiCategoryUiModel
import com.alretra.kmp.presentation.model.SelectedFilter

@Composable
fun DisplayCheckboxCategory(
    selectedCheckBoxFilter: List<SelectedFilter>,
    filter: PoiCategoryFilterUiModel,
    category: PoiCategoryUiModel,
    onCheckBoxClick: (SelectedFilter, Boolean) -> Unit
) {

    // Only the "checkbox-list" type renders anything. Because the when has no else branch, any
    // other type string draws nothing for this filter.
    when (filter.type) {
        "checkbox-list" -> {
            Text(
                text = filter.label,
                style = AlreTraTheme.typography.bodySmall,
                color = AlreTraTheme.colorScheme.onTertiary
            )

            VerticalSpacer(Dimens.Size16dp)
            filter.values.forEach { value ->
                val isSelected = remember(selectedCheckBoxFilter, category.categoryId, filter.fieldName, value) {
                    derivedStateOf {
                        selectedCheckBoxFilter.any {
                            it.category == category.categoryId && it.fieldName == filter.fieldName && it.level == value
                        }
                    }
                }
                // The haptic handle is read here, outside the click lambdas, because
                // CompositionLocal values can only be read during composition.
                val haptic = LocalHapticFeedback.current
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .clickableIfNotNull {
                            haptic.performHapticFeedback(HapticFeedbackType.LongPress)
                            // Tapping the row sends the inverse of the currently derived state, so
                            // it toggles the same way the switch itself would.
                            onCheckBoxClick(
                                SelectedFilter(filter.categoryId, filter.fieldName, level = value),
                                !isSelected.value
                            )
                        },
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically

                ) {
                    // The switch reports its own requested state. Both the row and the switch fire
                    // the same haptic and build the same SelectedFilter, so either tap target
                    // leads to one identical callback.
                    Switch(
                        checked = isSelected.value,
                        onCheckedChange = {
                            haptic.performHapticFeedback(HapticFeedbackType.LongPress)
                            onCheckBoxClick(
                                SelectedFilter(filter.categoryId, filter.fieldName, level = value),
                                it
                            )
                        },
                        colors = SwitchDefaults.colors(
                            checkedThumbColor = AlreTraTheme.colorScheme.onPrimary,
                            checkedTrackColor = AlreTraTheme.colorScheme.tertiary,
                            uncheckedThumbColor = ButtonGrey,
                            uncheckedTrackColor = AlreTraTheme.colorScheme.onPrimary,
                        )
                    )
                    Text(
                        text = value.label,
                        style = AlreTraTheme.typography.labelLarge.copy(color = Neutral2),
                        modifier = Modifier.padding(start = Dimens.Size16dp)
                    )

                }
            }
        }
    }
}

@Composable
fun ShowsFilterContent(
    selectedCheckBoxFilter: List<SelectedFilter>,
    selectedCategories: List<Int>,
    filters: List<PoiCategoryFilterUiModel>,
    category: PoiCategoryUiModel,
    onCheckBoxClick: (SelectedFilter, Boolean) -> Unit,
    onMainCategoryClick: (PoiCategoryUiModel, Boolean) -> Unit
) {
    ExpandableFilterSection(
        selectedCategories = selectedCategories,
        category = category,
        onCheckedChange = { onMainCategoryClick(category, it) },
        backgroundColor = categoryColor(category.categoryId),
        content = {

            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(Dimens.Size8dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // Each filter gets one block, in list order. An empty filters list leaves only the
                // trailing spacer inside the expanded section.
                filters.forEach { filter ->
                    DisplayCheckboxCategory(
                        selectedCheckBoxFilter,
                        filter,
                        category,
                        { selectedFilter, checked -> onCheckBoxClick(selectedFilter, checked) }
                    )
                }

                VerticalSpacer(Dimens.Size16dp)
            }


        })
}
