/*
 * Renders one category's filter block: an expandable section whose header checkbox reports toggles
 * to onMainCategoryClick, and whose body lists that category's filters. Each filter is routed by
 * its type string to either a toggle-switch row or a checkbox row. Both rows share the same
 * selection list and the onCheckBoxClick callback. The function holds no state of its own:
 * selection comes in through selectedCheckBoxFilter and selectedCategories, and changes go back
 * out through the two callbacks.
 */
package com.alretra.android.explore.screens.advancedfilter

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import androidx.compose.ui.platform.LocalHapticFeedback
import com.alretra.android.core.ui.theme.Dimens
import com.alretra.android.explore.components.DisplayToggleSwitchContent
import com.alretra.android.explore.components.ExpandableFilterSection
import com.alretra.kmp.presentation.model.PoiCategoryFilterUiModel
import com.alretra.kmp.presentation.model.PoiCategoryUiModel
import com.alretra.kmp.presentation.model.SelectedFilter

@Composable
fun DiningFilterContent(
    selectedCheckBoxFilter: List<SelectedFilter>,
    selectedCategories: List<Int>,
    filters: List<PoiCategoryFilterUiModel>,
    category: PoiCategoryUiModel,
    onCheckBoxClick: (SelectedFilter, Boolean) -> Unit,
    onMainCategoryClick: (PoiCategoryUiModel, Boolean) -> Unit
) {
    // The feedback handle is read here so the header callback can fire a long-press vibration
    // before it forwards the new checked value.
    val feedback = LocalHapticFeedback.current
    ExpandableFilterSection(
        selectedCategories = selectedCategories,
        category = category,
        onCheckedChange = {
            feedback.performHapticFeedback(HapticFeedbackType.LongPress)
            onMainCategoryClick(category, it)
        },
        backgroundColor = categoryColor(category.categoryId)
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = Dimens.Size8dp),
            verticalArrangement = Arrangement.Top
        ) {
            // Only the exact string "toggle-switch" selects the switch row. Any other type,
            // including an empty or unrecognised one, falls through to the checkbox row.
            filters.forEach { filter ->
                when (filter.type) {
                    "toggle-switch" -> {
                        DisplayToggleSwitchContent(
                            category,
                            selectedCheckBoxFilter,
                            filter,
                            onCheckBoxClick,
                        )
                    }
                    else -> {
                        DisplayCheckboxCategory(
                            selectedCheckBoxFilter,
                            filter,
                            category,
                            { selected, checked -> onCheckBoxClick(selected, checked) })
                    }
                }
            }
            // Adds space below the last filter row, and is still added when filters is empty.
            Spacer(modifier = Modifier.height(Dimens.Size16dp))
        }
    }
}
