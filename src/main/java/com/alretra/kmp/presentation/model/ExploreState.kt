/*
 * Holds the whole state of an explore screen as one immutable value, with equality, hashing and
 * text written by hand. equals compares all 44 constructor properties, hashCode folds the same 44
 * plus five constant terms into one Int, and toString prints all 44 plus five fixed entries.
 * Because these overrides are declared in the body, Kotlin does not generate its own versions for
 * this data class, though copy and the componentN functions are still generated. A new constructor
 * property must be added to equals and hashCode by hand; otherwise two states that differ only in
 * it compare equal.
 */
package com.alretra.kmp.presentation.model

import androidx.compose.runtime.Immutable
import com.alretra.kmp.core.domain.checkout.model.product.Product
import com.alretra.kmp.core.domain.home.ConfigSignatureEvent
import com.alretra.kmp.core.domain.home.ParkStatusEnum
import com.alretra.kmp.core.model.Location
import com.alretra.kmp.core.ui.presentation.core.model.SnackState
import com.alretra.kmp.core.ui.presentation.core.model.ViewState

@Immutable
data class ExploreState(
    val isLoading: Boolean,
    val isMapLoading: Boolean,
    val isUserSignedIn: Boolean,
    val parkStatus: ParkStatusEnum,
    val parkId: String,
    val mapId: String,
    val isInsidePark: Boolean,
    val isInsideGamingArea: Boolean,
    val showMapRefresh: Boolean,
    val pois: List<PoiUiModel>,
    val filterPois: List<PoiUiModel>,
    val selectedPoi: PoiUiModel,
    val navigatePoi: PoiUiModel,
    val selectedCategories: List<Int>,
    val filterCategories: List<PoiCategoryUiModel>?,
    val isSixFlagPark: Boolean,
    val selectedCategory: List<Int>,
    val appliedCategory: List<Int>,
    val selectedCheckBoxFilter: List<SelectedFilter>,
    val appliedCheckBoxFilter: List<SelectedFilter>,
    val selectedSliderFilter: List<SliderFilter>,
    val poiCategories: List<PoiCategory>,
    val showBadge: Boolean,
    val isFilterApplied: Boolean,
    val fimsId: String?,
    val searchQuery: String,
    val isSearchExpanded: Boolean,
    val lastScrollIndex: Int,
    val lastScrollOffset: Int,
    val parkLocation: Location?,
    val userLocation: Location,
    val showDetailScreen: Boolean,
    val showAdvancedFilterScreen: Boolean,
    val favoriteClicked: Boolean,
    val products: List<Product>,
    val snackState: SnackState,
    val configSignatureEvent: ConfigSignatureEvent?,
    val sortOrderIndex: Int,
    val openSortBottomSheet: Boolean,
    val sortOrderText: String,
    val waitTimeHeading: String,
    val waitTimeSubHeading: String,
    val waitTimesButtonText: String,
    val isMapFollowingUser: Boolean
) : ViewState{
    // The empty companion gives a named receiver, so extension functions can be declared on
    // ExploreState.Companion and called as ExploreState.name().
    companion object {}

    // Kotlin == calls this method, and Compose's comparison of stable values relies on it too. The
    // result must stay consistent with hashCode: states that are equal here must hash the same.
    override fun equals(other: Any?): Boolean {
        // Identity check first, so comparing a state with itself skips the long chain.
        if (this === other) return true
        // The is check also smart-casts other, so the chain below can read its properties without
        // a cast.
        if (other !is ExploreState) return false

        // Kotlin == is null-safe, so the nullable fields (filterCategories, fimsId, parkLocation,
        // configSignatureEvent) count as equal when both are null. Lists compare element by
        // element and in order: the same POIs in a different order make the states unequal. The &&
        // chain stops at the first property that differs.
        return isLoading == other.isLoading &&
                isMapLoading == other.isMapLoading &&
                isUserSignedIn == other.isUserSignedIn &&
                parkStatus == other.parkStatus &&
                parkId == other.parkId &&
                mapId == other.mapId &&
                isInsidePark == other.isInsidePark &&
                isInsideGamingArea == other.isInsideGamingArea &&
                showMapRefresh == other.showMapRefresh &&
                pois == other.pois &&
                filterPois == other.filterPois &&
                selectedPoi == other.selectedPoi &&
                navigatePoi == other.navigatePoi &&
                selectedCategories == other.selectedCategories &&
                filterCategories == other.filterCategories &&
                isSixFlagPark == other.isSixFlagPark &&
                selectedCategory == other.selectedCategory &&
                appliedCategory == other.appliedCategory &&
                selectedCheckBoxFilter == other.selectedCheckBoxFilter &&
                appliedCheckBoxFilter == other.appliedCheckBoxFilter &&
                selectedSliderFilter == other.selectedSliderFilter &&
                poiCategories == other.poiCategories &&
                showBadge == other.showBadge &&
                isFilterApplied == other.isFilterApplied &&
                fimsId == other.fimsId &&
                searchQuery == other.searchQuery &&
                isSearchExpanded == other.isSearchExpanded &&
                lastScrollIndex == other.lastScrollIndex &&
                lastScrollOffset == other.lastScrollOffset &&
                parkLocation == other.parkLocation &&
                userLocation == other.userLocation &&
                showDetailScreen == other.showDetailScreen &&
                showAdvancedFilterScreen == other.showAdvancedFilterScreen &&
                favoriteClicked == other.favoriteClicked &&
                products == other.products &&
                snackState == other.snackState &&
                configSignatureEvent == other.configSignatureEvent &&
                sortOrderIndex == other.sortOrderIndex &&
                openSortBottomSheet == other.openSortBottomSheet &&
                sortOrderText == other.sortOrderText &&
                waitTimeHeading == other.waitTimeHeading &&
                waitTimeSubHeading == other.waitTimeSubHeading &&
                waitTimesButtonText == other.waitTimesButtonText &&
                isMapFollowingUser == other.isMapFollowingUser
    }

    // Follows the usual 31-multiplier fold over the same properties equals uses. The constant
    // terms add the same amount to every instance, so equal states still get equal hashes even
    // though equals ignores them. Removing or moving one changes every hash value but not which
    // states are equal.
    override fun hashCode(): Int {
        // Worked example: on the JVM Boolean.hashCode is 1231 for true and 1237 for false. With
        // isLoading true the start value is 1231, and with isMapLoading false the next line gives
        // 31 * 1231 + 1237 = 39398.
        var result = isLoading.hashCode()
        result = 31 * result + isMapLoading.hashCode()
        // isAwayFromPark, always false
        result = 31 * result + false.hashCode()
        result = 31 * result + isUserSignedIn.hashCode()
        result = 31 * result + parkStatus.hashCode()
        result = 31 * result + parkId.hashCode()
        result = 31 * result + mapId.hashCode()
        result = 31 * result + isInsidePark.hashCode()
        result = 31 * result + isInsideGamingArea.hashCode()
        result = 31 * result + showMapRefresh.hashCode()
        // shouldRequestLocationPermission and shouldRequestLocationSetting, always false
        result = 31 * result + false.hashCode()
        result = 31 * result + false.hashCode()
        // List hashes depend on element order, which matches the order-sensitive list comparison
        // in equals.
        result = 31 * result + pois.hashCode()
        result = 31 * result + filterPois.hashCode()
        result = 31 * result + selectedPoi.hashCode()
        result = 31 * result + navigatePoi.hashCode()
        result = 31 * result + selectedCategories.hashCode()
        // A null nullable property adds 0, the same pattern used for fimsId, parkLocation and
        // configSignatureEvent below.
        result = 31 * result + (filterCategories?.hashCode() ?: 0)
        result = 31 * result + isSixFlagPark.hashCode()
        result = 31 * result + selectedCategory.hashCode()
        result = 31 * result + appliedCategory.hashCode()
        result = 31 * result + selectedCheckBoxFilter.hashCode()
        result = 31 * result + appliedCheckBoxFilter.hashCode()
        result = 31 * result + selectedSliderFilter.hashCode()
        result = 31 * result + poiCategories.hashCode()
        result = 31 * result + showBadge.hashCode()
        result = 31 * result + isFilterApplied.hashCode()
        result = 31 * result + (fimsId?.hashCode() ?: 0)
        result = 31 * result + searchQuery.hashCode()
        result = 31 * result + isSearchExpanded.hashCode()
        // Int arithmetic here wraps silently once it passes Int.MAX_VALUE. After a few dozen steps
        // it always does, and that is harmless for a hash.
        result = 31 * result + lastScrollIndex.hashCode()
        result = 31 * result + lastScrollOffset.hashCode()
        result = 31 * result + (parkLocation?.hashCode() ?: 0)
        result = 31 * result + userLocation.hashCode()
        result = 31 * result + showDetailScreen.hashCode()
        result = 31 * result + showAdvancedFilterScreen.hashCode()
        result = 31 * result + favoriteClicked.hashCode()
        // gameToLaunch, always empty
        result = 31 * result + "".hashCode()
        result = 31 * result + products.hashCode()
        result = 31 * result + snackState.hashCode()
        // signatureEvent, always null
        result = 31 * result + 0
        result = 31 * result + (configSignatureEvent?.hashCode() ?: 0)
        result = 31 * result + sortOrderIndex.hashCode()
        result = 31 * result + openSortBottomSheet.hashCode()
        result = 31 * result + sortOrderText.hashCode()
        result = 31 * result + waitTimeHeading.hashCode()
        result = 31 * result + waitTimeSubHeading.hashCode()
        result = 31 * result + waitTimesButtonText.hashCode()
        // The last property folded in; the returned value mixes all 44 real properties and the
        // five constant terms.
        result = 31 * result + isMapFollowingUser.hashCode()
        return result
    }

    // Builds the text by plain concatenation and prints every list in full, including pois,
    // filterPois and products, so the output can be very long. It also includes any values held in
    // the location fields, so logging it writes those out too.
    override fun toString(): String {
        // The entries isAwayFromPark, shouldRequestLocationPermission,
        // shouldRequestLocationSetting, gameToLaunch and signatureEvent print the same literal
        // text for every instance. They say nothing about a particular state, so log readers
        // should not rely on them.
        return "ExploreState(" +
                "isLoading=$isLoading, " +
                "isMapLoading=$isMapLoading, " +
                "isAwayFromPark=${false}, " +
                "isUserSignedIn=$isUserSignedIn, " +
                "parkStatus=$parkStatus, " +
                "parkId=$parkId, " +
                "mapId=$mapId, " +
                "isInsidePark=$isInsidePark, " +
                "isInsideGamingArea=$isInsideGamingArea, " +
                "showMapRefresh=$showMapRefresh, " +
                "shouldRequestLocationPermission=${false}, " +
                "shouldRequestLocationSetting=${false}, " +
                "pois=$pois, " +
                "filterPois=$filterPois, " +
                "selectedPoi=$selectedPoi, " +
                "navigatePoi=$navigatePoi, " +
                "selectedCategories=$selectedCategories, " +
                "filterCategories=$filterCategories, " +
                "isSixFlagPark=$isSixFlagPark, " +
                "selectedCategory=$selectedCategory, " +
                "appliedCategory=$appliedCategory, " +
                "selectedCheckBoxFilter=$selectedCheckBoxFilter, " +
                "appliedCheckBoxFilter=$appliedCheckBoxFilter, " +
                "selectedSliderFilter=$selectedSliderFilter, " +
                "poiCategories=$poiCategories, " +
                "showBadge=$showBadge, " +
                "isFilterApplied=$isFilterApplied, " +
                "fimsId=$fimsId, " +
                "searchQuery=$searchQuery, " +
                "isSearchExpanded=$isSearchExpanded, " +
                "lastScrollIndex=$lastScrollIndex, " +
                "lastScrollOffset=$lastScrollOffset, " +
                "parkLocation=$parkLocation, " +
                "userLocation=$userLocation, " +
                "showDetailScreen=$showDetailScreen, " +
                "showAdvancedFilterScreen=$showAdvancedFilterScreen, " +
                "favoriteClicked=$favoriteClicked, " +
                "gameToLaunch=${""}, " +
                "products=$products, " +
                "snackState=$snackState, " +
                "signatureEvent=${null}, " +
                "configSignatureEvent=${configSignatureEvent}, " +
                "sortOrderIndex=${sortOrderIndex}, " +
                "openSortBottomSheet=${openSortBottomSheet}, " +
                "sortOrderText=${sortOrderText}, " +
                "waitTimeHeading=${waitTimeHeading}, " +
                "waitTimeSubHeading=${waitTimeSubHeading}, " +
                "waitTimesButtonText=${waitTimesButtonText}, " +
                "isMapFollowingUser=$isMapFollowingUser" +
                ")"
    }
}
