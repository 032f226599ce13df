/*
 * Lists the user actions the select-park screen sends: collapsing search, changing the query,
 * opening, closing, clearing and applying the filter sheet, toggling one filter by id, and
 * choosing a park.
 */
package com.alretra.kmp.home.presentation.selectpark.model

import com.alretra.kmp.core.ui.presentation.core.model.ViewAction

sealed class SelectParkHomeAction : ViewAction {
    // Search is only ever collapsed through this action, so the flag is always false
    class OnSearchExpanded() : SelectParkHomeAction() {
        /**
         * OnSearchExpanded is a plain class, so these overrides make all its instances equal, and
         * the constant hash keeps equal instances hashing alike.
         */
        override fun equals(other: Any?): Boolean = this === other || other is OnSearchExpanded

        override fun hashCode(): Int = false.hashCode()

        override fun toString(): String = "OnSearchExpanded(isSearchExpanded=false)"
    }

    data class OnSearchQueryChange(val searchQuery: String) : SelectParkHomeAction()

    data object OnParkFilterSheetClose : SelectParkHomeAction()
    data object OnFilterClick : SelectParkHomeAction()
    data object OnClearFilter : SelectParkHomeAction()
    data object OnFilterApply : SelectParkHomeAction()
    data class OnFilterChange(val selectedFilterId: Int) : SelectParkHomeAction()

    data class OnParkSelected(val parkId: String, val parkCode: String) : SelectParkHomeAction()

}
