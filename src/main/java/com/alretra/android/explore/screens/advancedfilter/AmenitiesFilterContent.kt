/*
 * Renders one amenity category as an expandable section. Its header toggles the whole category,
 * and its body holds one checkbox row per filter. Selection lists come in as parameters and
 * changes leave through the two callbacks, so the caller owns and updates all state.
 */
package com.alretra.android.explore.screens.advancedfilter

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.alretra.android.core.ui.theme.Dimens
import com.alretra.android.explore.components.ExpandableFilterSection
import com.alretra.kmp.presentation.model.PoiCategoryFilterUiModel
import com.alretra.kmp.presentation.model.PoiCategoryUiModel
import com.alretra.kmp.presentation.model.SelectedFilter

@Composable
fun AmenitiesFilterContent(
    selectedCheckBoxFilter: List<SelectedFilter>,
    selectedCategories: List<Int>,
    filters: List<PoiCategoryFilterUiModel>,
    category: PoiCategoryUiModel,
    onCheckBoxClick: (SelectedFilter, Boolean) -> Unit,
    onMainCategoryClick: (PoiCategoryUiModel, Boolean) -> Unit
) {

    // remember keyed on onMainCategoryClick and category keeps one lambda instance across
    // recompositions. It rebuilds that lambda only when either key changes, and it binds category
    // so the section reports just the checked flag.
    ExpandableFilterSection(
        selectedCategories = selectedCategories,
        category = category,
        onCheckedChange = remember(onMainCategoryClick, category) {
            { checked: Boolean -> onMainCategoryClick(category, checked) }
        },
        backgroundColor = categoryColor(category.categoryId)
    ) {
        Column(
            modifier = Modifier.fillMaxWidth().padding(Dimens.Size8dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // An empty filters list leaves the padded column blank. Each row's remembered wrapper
            // forwards filter and checked unchanged to onCheckBoxClick.
            filters.forEach { filterItem ->
                DisplayCheckboxCategory(
                    selectedCheckBoxFilter = selectedCheckBoxFilter,
                    filter = filterItem,
                    category = category,
                    onCheckBoxClick = remember(onCheckBoxClick) {
                        { filter: SelectedFilter, checked: Boolean -> onCheckBoxClick(filter, checked) }
                    }
                )
            }
        }
    }

}
