/*
 * Holds the purchase details screen's view state as one snapshot: progress flags, cart text, a
 * snack message, product lists split by kind, and the park's address, country, venue status, name
 * and disclaimer. The companion's empty() builds the starting value, and other states are expected
 * to be derived from it.
 */
package com.alretra.kmp.purchase.presentation.details.model

import androidx.compose.runtime.Immutable
import com.alretra.kmp.core.domain.pois.model.PoiVenueStatus
import com.alretra.kmp.core.ui.presentation.core.model.SnackState
import com.alretra.kmp.core.ui.presentation.core.model.ViewState
import com.alretra.kmp.purchase.presentation.listing.model.ProductUiModel
import com.alretra.kmp.purchase.presentation.singleUseFastLane.model.SuflProductUIModel

/**
 * Only zoneId, isUserLoggedIn and isSeasonPassesAndMembership have defaults, so every other field
 * must be passed explicitly at construction.
 */
@Immutable
data class PurchaseDetailsState(
    val inProgress: Boolean,
    val isCartUpgradeInProgress: Boolean,
    val cartText: String,
    val isCartEmpty: Boolean,
    val snackState: SnackState,
    val productCategory: String,
    val header: String,
    val productUiModel: List<ProductUiModel>,
    val seasonPassesList: List<ProductUiModel>,
    val membershipList: List<ProductUiModel>,
    val suflProductsListUIModel: List<SuflProductUIModel>,
    val zoneId: String = "",
    val isUserLoggedIn: Boolean = true,
    val shippingAddress: ShippingAddress,
    val country: Country,
    val parkID: String,
    val venueStatus: List<PoiVenueStatus>?,
    val parkName: String,
    val isMazePoi: Boolean,
    val isSeasonPassesAndMembership: Boolean = false,
    val disclaimer: String,
) : ViewState {

    companion object {
        /**
         * Returns a fresh blank state: strings are empty, lists are empty, and the cart is marked
         * empty. venueStatus is an empty list rather than null, and isUserLoggedIn keeps its
         * default of true.
         */
        fun empty(): PurchaseDetailsState = PurchaseDetailsState(
            inProgress = false,
            isCartUpgradeInProgress = false,
            cartText = "",
            isCartEmpty = true,
            snackState = SnackState.None,
            productCategory = "",
            header = "",
            productUiModel = emptyList(),
            seasonPassesList = emptyList(),
            membershipList = emptyList(),
            suflProductsListUIModel = emptyList(),
            shippingAddress = ShippingAddress("", "", ""),
            country = Country("", ""),
            parkID = "",
            venueStatus = emptyList(),
            parkName = "",
            isMazePoi = false,
            disclaimer = ""
        )
    }
}
