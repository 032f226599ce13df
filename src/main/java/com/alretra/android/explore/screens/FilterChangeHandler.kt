/*
 * Turns a two-argument callback into view model actions, with the constructor's selector fixing
 * which action every call sends. The arguments arrive untyped and each branch casts them, so a
 * caller must pass the pair that matches its selector or the cast throws ClassCastException.
 */
package com.alretra.android.explore.screens

import com.alretra.kmp.presentation.ExploreViewModel
import com.alretra.kmp.presentation.model.ExploreAction
import com.alretra.kmp.presentation.model.PoiCategoryUiModel
import com.alretra.kmp.presentation.model.SelectedFilter

internal class FilterChangeHandler(
    private val viewModel: ExploreViewModel,
    // Picks which action this handler dispatches.
    private val selector: Int
) : (Any?, Any?) -> Unit {
    override fun invoke(first: Any?, second: Any?) {
        // Selectors 0 and 2 both send OnUpdateCheckBox, 1 sends OnUpdateCategory, and any other
        // value, such as 3 or -1, saves a scroll index and offset.
        when (selector) {
            0 -> {
                val filter = first as SelectedFilter
                val checked = second as Boolean
                viewModel.onAction(ExploreAction.OnUpdateCheckBox(filter, checked))
            }
            1 -> {
                val category = first as PoiCategoryUiModel
                val checked = second as Boolean
                viewModel.onAction(ExploreAction.OnUpdateCategory(category, checked))
            }
            2 -> {
                val filter = first as SelectedFilter
                val checked = second as Boolean
                viewModel.onAction(ExploreAction.OnUpdateCheckBox(filter, checked))
            }
            else -> {
                val index = first as Int
                val offset = second as Int
                viewModel.onAction(ExploreAction.OnSaveScroll(index, offset))
            }
        }
    }
}
