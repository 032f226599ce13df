/*
 * Builds small closures that each capture a payload list and apply it later: most return a
 * function that copies a screen state with fields replaced from that payload, one returns
 * lazy-grid content and one joins context-resolved strings. Nothing runs until the caller invokes
 * the returned lambda, and no state is shared between the functions.
 */
package com.alretra.android.wallet.screens.dialogs

import android.content.Context
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.runtime.Composable
import com.alretra.kmp.checkout.presentation.payment.model.PaymentState
import com.alretra.kmp.core.domain.home.ParkStatusEnum
import com.alretra.kmp.core.domain.home.ParkString
import com.alretra.kmp.core.domain.pois.model.OperatingHoursDomain
import com.alretra.kmp.core.utils.DateTimeUtils
import com.alretra.kmp.events.presentation.eventlist.model.UpcomingEventState
import com.alretra.kmp.home.presentation.selectpark.model.ParkFilter
import com.alretra.kmp.home.presentation.selectpark.model.SelectParkHomeState
import com.alretra.kmp.presentation.model.ExploreMonthItem
import com.alretra.kmp.presentation.model.ExploreState
import com.alretra.kmp.profile.presentation.editprofile.model.EditProfileState
import com.alretra.kmp.profile.presentation.editprofile.model.Genders
import com.alretra.kmp.purchase.presentation.details.model.Country
import com.alretra.kmp.purchase.presentation.details.model.PurchaseDetailsState
import com.alretra.kmp.purchase.presentation.details.model.ShippingAddress
import com.alretra.kmp.purchase.presentation.listing.PurchaseCategoryState
import com.alretra.kmp.purchase.presentation.upgradePass.passInformation.model.PassInformationState
import com.alretra.kmp.purchase.presentation.upgradePass.visit.model.UpgradePassState
import kotlinx.datetime.LocalDate

object StateTransformer {

    fun <T> forPassPerks(
        payload: List<T>,
        itemContent: @Composable LazyGridItemScope.(T) -> Unit
    ): LazyGridScope.() -> Unit {
        // The returned LazyGridScope lambda adds one grid item per payload element, each drawn by
        // itemContent.
        return {
            items(payload, itemContent = itemContent)
        }
    }

    fun forEvent(payload: List<OperatingHoursDomain>): (UpcomingEventState) -> UpcomingEventState {
        // Work happens when the lambda is applied, so a date that fails to parse throws then, not
        // when forEvent is called.
        return { state ->
            val statusByDate = LinkedHashMap<LocalDate, ParkStatusEnum>()
            for (domain in payload) {
                val date = LocalDate.parse(domain.date, DateTimeUtils.inputDateFormat)
                // Only the operating with type id 24 is read; if a day has none, items is empty
                // and the day is stored as Closed.
                val items = domain.operatings.firstOrNull { it.operatingTypeId == 24 }?.items ?: emptyList()
                // A day counts as open when any non-buyout item has both a start and an end time
                val isOpen = items.any { it.timeFrom.isNotBlank() && it.timeTo.isNotBlank() && !it.isBuyout }
                // A repeated date overwrites its earlier status but keeps its first insertion
                // position in the LinkedHashMap.
                statusByDate[date] = if (isOpen) ParkStatusEnum.Open else ParkStatusEnum.Closed
            }
            state.copy(operatingHours = statusByDate)
        }
    }

    fun forExplore(payload: List<ExploreMonthItem>): (ExploreState) -> ExploreState {
        // nearMe is replaced wholesale by the payload; other fields are kept.
        return { state ->
            state.copy(
                nearMe = payload
            )
        }
    }

    fun forEditProfile(payload: List<Genders>): (EditProfileState) -> EditProfileState {
        return {
            it.copy(
                genders = payload
            )
        }
    }

    fun forParkZip(payload: List<ParkString>): (PurchaseDetailsState) -> PurchaseDetailsState {
        // Address and country are both derived from the same payload.
        return { state ->
            state.copy(shippingAddress = ShippingAddress.fromParkStrings(payload), country = Country.fromParkStrings(payload))
        }
    }

    fun forParkZipCategory(payload: List<ParkString>): (PurchaseCategoryState) -> PurchaseCategoryState {
        return {
            // For example, an empty list yields false and one or more entries yield true.
            it.copy(hasPreSavedAddress = payload.isNotEmpty())
        }
    }

    fun forParkZipPassInformation(payload: List<ParkString>): (PassInformationState) -> PassInformationState {
        return { state ->
            state.copy(shippingAddress = ShippingAddress.fromParkStrings(payload), country = Country.fromParkStrings(payload))
        }
    }

    fun forParkZipPayment(payload: List<ParkString>): (PaymentState) -> PaymentState {
        return { state ->
            state.copy(parkStrings = payload.ifEmpty { null })
        }
    }

    fun forParkZipUpdatePass(payload: List<ParkString>?): (UpgradePassState) -> UpgradePassState {
        return {
            // A null payload becomes an empty list, so operatingHoursList is never null here.
            it.copy(operatingHoursList = payload ?: emptyList())
        }
    }

    fun toDialog(payload: List<(Context) -> String?>): (Context) -> String {
        return {
            // Each resolver is called with the same Context and null results are dropped, so ["A",
            // null, "B"] joins to "A, B" and an all-null list gives an empty string.
            payload.mapNotNull { map -> map(it) }
                .joinToString(separator = ", ")
        }
    }

    fun forFilter(payload: List<ParkFilter>): (SelectParkHomeState) -> SelectParkHomeState {
        return {
            // Only the sheet's visibility changes; the park types' isSelected flags are left as
            // they were.
            val state = it.filterSheetState.copy(isVisible = false)
            it.copy(appliedFilters = payload, filterSheetState = state)
        }
    }

    fun forUnFilter(payload: List<ParkFilter>): (SelectParkHomeState) -> SelectParkHomeState {
        return {
            val resetData =
                it.filterSheetState.parkTypeList.map { data -> data.copy(isSelected = false) }
            val state = it.filterSheetState.copy(isVisible = false, parkTypeList = resetData)
            it.copy(appliedFilters = payload, filterSheetState = state)
        }
    }

}
