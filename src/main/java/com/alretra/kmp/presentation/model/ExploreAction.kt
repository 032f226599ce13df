/*
 * Defines the closed set of user and screen inputs for the explore feature, each one a ViewAction
 * subtype. Inputs without data are data objects, and inputs that carry values are classes whose
 * equals, hashCode and toString are written out over all of their constructor properties. Because
 * the class is sealed, a `when` over ExploreAction can be exhaustive, so adding a subtype makes
 * every such handler cover it. Two instances of the same subtype with equal fields compare equal
 * and hash alike, so they act the same as map keys, as set members or in equality-based
 * deduplication.
 */
package com.alretra.kmp.presentation.model

import com.alretra.kmp.core.ui.presentation.core.model.ViewAction

/**
 * Any new subtype that carries values needs equals and hashCode over all of its fields to follow
 * the same comparison rules as the rest.
 */
sealed class ExploreAction : ViewAction {
    /**
     * Carries the query text exactly as given, and nothing here trims it or rejects an empty
     * string.
     */
    class OnSearchQueryChange(val searchQuery: String) : ExploreAction(){
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is OnSearchQueryChange) return false

            // Equality rests only on the query, so two actions with the same text can stand in for
            // each other.
            if (searchQuery != other.searchQuery) return false

            return true
        }

        override fun hashCode(): Int {
            // The hash is the string's own hash, which matches equals comparing the string alone.
            return searchQuery.hashCode()
        }

        override fun toString(): String {
            return "OnSearchQueryChange(searchQuery=$searchQuery)"
        }
    }

    /**
     * Carries both ids and the full PoiModel. isFavourite is whatever the caller passed, and
     * nothing here checks it against poiModel.
     */
    class OnFavouriteClick(
        val fimsId: String,
        val isFavourite: Boolean,
        val parkId: String,
        val poiModel: PoiModel
    ) : ExploreAction() {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is OnFavouriteClick) return false

            if (fimsId != other.fimsId) return false
            if (isFavourite != other.isFavourite) return false
            if (parkId != other.parkId) return false
            // poiModel is compared with its own equals, so two actions match only when PoiModel
            // treats the two models as equal.
            if (poiModel != other.poiModel) return false

            return true
        }

        override fun hashCode(): Int {
            // Folds each field in declaration order with multiplier 31. For field hashes a, b, c
            // and d the result is 31*(31*(31*a+b)+c)+d, and it wraps on Int overflow. On the JVM
            // the Boolean adds 1231 for true and 1237 for false.
            var result = fimsId.hashCode()
            result = 31 * result + isFavourite.hashCode()
            result = 31 * result + parkId.hashCode()
            result = 31 * result + poiModel.hashCode()
            return result
        }

        override fun toString(): String {
            return "OnFavouriteClick(fimsId=$fimsId, isFavourite=$isFavourite, parkId=$parkId, poiModel=$poiModel)"
        }
    }

    /**
     * Takes the UI model of the point, while OnFavouriteClick and OnLaunchGame take PoiModel.
     */
    class OnMapNavigation(val poi: PoiUiModel) : ExploreAction() {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is OnMapNavigation) return false

            if (poi != other.poi) return false

            return true
        }

        override fun hashCode(): Int {
            return poi.hashCode()
        }

        override fun toString(): String {
            return "OnMapNavigation(poi=$poi)"
        }
    }

    /**
     * Carries a flag rather than implying success by its type, so a handler has to read
     * isDownloaded.
     */
    class OnMapDownloadSuccess(val isDownloaded: Boolean) : ExploreAction(){
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is OnMapDownloadSuccess) return false

            if (isDownloaded != other.isDownloaded) return false

            return true
        }

        override fun hashCode(): Int {
            return isDownloaded.hashCode()
        }

        override fun toString(): String {
            return "OnMapDownloadSuccess(isDownloaded=$isDownloaded)"
        }
    }

    /**
     * A data object is a single instance. The language supplies its equals and hashCode, and its
     * toString prints OnMapRefresh.
     */
    data object OnMapRefresh : ExploreAction()

    class OnMapLoading(val isLoading: Boolean) : ExploreAction() {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is OnMapLoading) return false

            if (isLoading != other.isLoading) return false

            return true
        }

        override fun hashCode(): Int {
            return isLoading.hashCode()
        }

        override fun toString(): String {
            return "OnMapLoading(isLoading=$isLoading)"
        }
    }

    /**
     * sortOrderIndex is a bare Int with no range check here, so whether it is valid depends on
     * whatever maps it to an order.
     */
    class SortBy(val sortOrderIndex: Int) : ExploreAction(){
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is SortBy) return false

            if (sortOrderIndex != other.sortOrderIndex) return false

            return true
        }

        override fun hashCode(): Int {
            // An Int hashes to its own value, so SortBy(3) hashes to 3.
            return sortOrderIndex.hashCode()
        }

        override fun toString(): String {
            return "SortBy(sortOrderIndex=$sortOrderIndex)"
        }
    }

    /**
     * Opening and dismissing are separate singletons rather than one toggle, so each names the
     * sheet state it wants.
     */
    data object OpenSortBottomSheet : ExploreAction()

    data object DismissSortBottomSheet : ExploreAction()

    data object OnClearFilter : ExploreAction()

    /**
     * Pairs a filter with its new checked state. The same filter with true and with false gives
     * two unequal actions.
     */
    class OnUpdateCheckBox(val filter: SelectedFilter, val isChecked: Boolean) : ExploreAction() {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is OnUpdateCheckBox) return false

            if (filter != other.filter) return false
            if (isChecked != other.isChecked) return false

            return true
        }

        override fun hashCode(): Int {
            var result = filter.hashCode()
            // For example, if filter hashes to 10 and isChecked is true, the result is 31*10+1231
            // = 1541.
            result = 31 * result + isChecked.hashCode()
            return result
        }

        override fun toString(): String {
            return "OnUpdateCheckBox(filter=$filter, isChecked=$isChecked)"
        }
    }
    /**
     * The slider value travels inside the SliderFilter, so equality depends on that type's equals.
     */
    class OnUpdateSlider(val filter: SliderFilter) : ExploreAction() {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is OnUpdateSlider) return false

            if (filter != other.filter) return false

            return true
        }

        override fun hashCode(): Int {
            return filter.hashCode()
        }

        override fun toString(): String {
            return "OnUpdateSlider(filter=$filter)"
        }
    }

    class OnUpdateCategory(val category: PoiCategoryUiModel, val isChecked: Boolean) : ExploreAction() {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is OnUpdateCategory) return false

            if (category != other.category) return false
            if (isChecked != other.isChecked) return false

            return true
        }

        override fun hashCode(): Int {
            var result = category.hashCode()
            result = 31 * result + isChecked.hashCode()
            return result
        }

        override fun toString(): String {
            return "OnUpdateCategory(category=$category, isChecked=$isChecked)"
        }
    }

    /**
     * category here is an Int, not the PoiCategoryUiModel that OnUpdateCategory carries.
     */
    class OnCategorySelection(val category: Int): ExploreAction() {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is OnCategorySelection) return false

            if (category != other.category) return false

            return true
        }

        override fun hashCode(): Int {
            return category.hashCode()
        }

        override fun toString(): String {
            return "OnCategorySelection(category=$category)"
        }
    }

    /**
     * Carries the wanted open state instead of toggling it.
     */
    class OnShowFilterScreen(val isFilterOpen: Boolean) : ExploreAction() {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is OnShowFilterScreen) return false

            if (isFilterOpen != other.isFilterOpen) return false

            return true
        }

        override fun hashCode(): Int {
            return isFilterOpen.hashCode()
        }

        override fun toString(): String {
            return "OnShowFilterScreen(isFilterOpen=$isFilterOpen)"
        }
    }

    data object OnApplyFilter : ExploreAction()

    class OnPoiSelected(val poi: PoiUiModel) : ExploreAction() {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is OnPoiSelected) return false

            if (poi != other.poi) return false

            return true
        }

        override fun hashCode(): Int {
            return poi.hashCode()
        }

        override fun toString(): String {
            return "OnPoiSelected(poi=$poi)"
        }
    }

    /**
     * These three singletons carry no data, and each one is its only instance.
     */
    data object OnUnSelectPoi : ExploreAction()
    data object OnBackFilter : ExploreAction()
    data object OnExitNavigation : ExploreAction()

    /**
     * poi is nullable, so a launch request can be sent without a point.
     */
    class OnLaunchGame(val poi: PoiModel?) : ExploreAction() {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is OnLaunchGame) return false

            // Two actions whose poi is null compare equal, because null != null is false.
            if (poi != other.poi) return false

            return true
        }

        override fun hashCode(): Int {
            // A null poi hashes to 0, which keeps hashing consistent with equals treating two null
            // pois as equal.
            return poi?.hashCode() ?: 0
        }

        override fun toString(): String {
            return "OnLaunchGame(poi=$poi)"
        }
    }

    class OnRemoveSliderValue(val filter: SliderFilter) : ExploreAction() {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is OnRemoveSliderValue) return false

            if (filter != other.filter) return false

            return true
        }

        override fun hashCode(): Int {
            return filter.hashCode()
        }

        override fun toString(): String {
            return "OnRemoveSliderValue(filter=$filter)"
        }
    }

    data object OnRecenterMap : ExploreAction()

    /**
     * Holds a scroll position as an index and an offset, and neither value is checked for being
     * negative.
     */
    class OnSaveScroll(val index: Int, val offset: Int) : ExploreAction() {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is OnSaveScroll) return false

            if (index != other.index) return false
            if (offset != other.offset) return false

            return true
        }

        override fun hashCode(): Int {
            var result = index.hashCode()
            // For example, index 2 and offset 5 give 31*2+5 = 67. Swapping them gives 31*5+2 =
            // 157, so the order of the fields matters.
            result = 31 * result + offset.hashCode()
            return result
        }

        override fun toString(): String {
            return "OnSaveScroll(index=$index, offset=$offset)"
        }
    }

    data object OnMapZoomedOut: ExploreAction()
}
