/*
 * Models each section of the park home screen as one ParkHomeContent variant, and every variant
 * carries an id, so the screen can hold a single ordered list of mixed sections. Every section
 * variant has an isVisible flag alongside its texts and nested UI model lists. ParkTimingEntry and
 * ParkTimingRow are value types used only inside ParkStatusComponent. addContentIf lets a caller
 * build the section list step by step, adding each section only when its condition holds.
 */
package com.alretra.kmp.home.presentation.parkhome.model

import com.alretra.kmp.core.domain.home.ParkStatusEnum
import com.alretra.kmp.events.presentation.eventlist.model.EventUiModel

/**
 * Marked immutable so Compose may skip redrawing a section whose new value equals the old one;
 * data class equality compares every constructor field, id included.
 */
@androidx.compose.runtime.Immutable
sealed class ParkHomeContent(
    open val id: String,
) {

    /**
     * The Airship footer and banner default to visible and carry only their id plus a footerId or
     * bannerId.
     */
    @androidx.compose.runtime.Immutable
    data class AirshipFooterComponent(
        override val id: String,
        val isVisible: Boolean = true,
        val footerId: String
    ) : ParkHomeContent(id)

    @androidx.compose.runtime.Immutable
    data class AirshipBannerComponent(
        override val id: String,
        val isVisible: Boolean = true,
        val bannerId: String
    ) : ParkHomeContent(id)

    @androidx.compose.runtime.Immutable
    data class SignInComponent(
        override val id: String,
        val isVisible: Boolean = true,
        val label: String,
        val buttonText: String
    ) : ParkHomeContent(id)

    /**
     * Unlike SignInComponent, isVisible has no default here and must always be passed; isLoggedIn
     * is a separate field from it.
     */
    @androidx.compose.runtime.Immutable
    data class WelcomeUserComponent(
        override val id: String,
        val isVisible: Boolean,
        val name: String,
        val isLoggedIn: Boolean,
        val buttonText: String
    ) : ParkHomeContent(id)

    @androidx.compose.runtime.Immutable
    data class SelectParkComponent(
        override val id: String,
        val isVisible: Boolean = true,
        val title: String,
        val cardTitle: String,
        val label: String
    ) : ParkHomeContent(id)

    /**
     * Main park and water park each get their own time, display label, status and show flag;
     * otherParks and parkOperatingTimesList hold any further timings and rows and may be empty.
     */
    @androidx.compose.runtime.Immutable
    data class ParkStatusComponent(
        override val id: String,
        val isVisible: Boolean,
        val parkTime: String,
        val parkTimeDisplayLabel: String,
        val parkTimeStatus: ParkStatusEnum,
        val waterParkTime: String,
        val waterParkDisplayLabel: String,
        val waterParkStatus: ParkStatusEnum,
        val showParkTiming : Boolean,
        val showWaterParkTiming : Boolean,
        val otherParks: List<ParkTimingEntry>,
        val parkOperatingTimesList : List<ParkTimingRow>,
    ): ParkHomeContent(id)

    /**
     * Carries both isFavourite and isUserLoggedIn next to the ride list, whereas
     * FavouriteRestaurantComponent carries only isFavourite.
     */
    @androidx.compose.runtime.Immutable
    data class HomeRidesComponent(
        override val id: String,
        val isVisible: Boolean,
        val title: String,
        val moreButtonText: String,
        val rideList: List<HomeRideUiModel>,
        val isFavourite : Boolean,
        val isUserLoggedIn : Boolean,
    ): ParkHomeContent(id)

    @androidx.compose.runtime.Immutable
    data class FavouriteRestaurantComponent(
        override val id: String,
        val isVisible: Boolean,
        val title: String,
        val moreButtonText: String,
        val restaurantList: List<HomeRestaurantUiModel>,
        val isFavourite : Boolean
    ) : ParkHomeContent(id)

    @androidx.compose.runtime.Immutable
    data class ExploreParkComponent(
        override val id: String,
        val isVisible: Boolean,
        val title: String,
        val moreButtonText: String,
        val exploreParkList: List<HomeExploreParkUIModel>
    ): ParkHomeContent(id)

    @androidx.compose.runtime.Immutable
    data class FeaturedEventsComponent(
        override val id: String,
        val isVisible: Boolean,
        val title: String,
        val moreButtonText: String,
        val eventList: List<EventUiModel>
    ): ParkHomeContent(id)

    @androidx.compose.runtime.Immutable
    data class FeaturedProductsComponent(
        override val id: String,
        val isVisible: Boolean,
        val title: String,
        val moreButtonText: String,
        val featuredProducts: List<HomeFeaturedProductUiModel>
    ): ParkHomeContent(id)

    /**
     * Defaults to visible; isSixFlagPark is also carried by UserActionComponent.
     */
    @androidx.compose.runtime.Immutable
    data class BuyTicketsComponent(
        override val id: String,
        val isVisible: Boolean = true,
        val title: String,
        val textButton: String,
        val isSixFlagPark : Boolean
    ) : ParkHomeContent(id)


    @androidx.compose.runtime.Immutable
    data class UserActionComponent(
        override val id: String,
        val isVisible: Boolean,
        val userActionList: List<HomeUserActionEnum>,
        val isActuallyInsidePark : Boolean,
        val isSixFlagPark : Boolean
    ) : ParkHomeContent(id)

    /**
     * Not a screen section: ParkTimingEntry does not extend ParkHomeContent and only fills
     * ParkStatusComponent.otherParks; its name may be null while time and status are always
     * present.
     */
    @androidx.compose.runtime.Immutable
    data class ParkTimingEntry(
        val name: String?,
        val time: String,
        val status: ParkStatusEnum,
    )

    @androidx.compose.runtime.Immutable
    data class ParkTimingRow(
        val title: String,
        val label: String,
        val status: ParkStatusEnum
    )
}

/**
 * Adds this section to the end of list only when condition is true, so the order of the calls sets
 * the order of the sections. For example, a false condition leaves a two-item list at two items.
 * Nothing stops the same section from being added twice.
 */
internal fun ParkHomeContent.addContentIf(condition: Boolean, list: MutableList<ParkHomeContent>) {
    if (condition) {
        list.add(this)
    }
}
