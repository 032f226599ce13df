/*
 * Bundles many small one-argument functions into a single class. The integer tag chosen at
 * construction selects which branch invoke runs, and captured supplies the value that branch
 * closes over. Most branches act as state reducers: they cast p1 to a screen state and return a
 * copy whose fields come from the captured action, view model or result. Other branches build
 * database-backed flows from a captured local data source, call into a captured view model, or set
 * up a disposable brightness effect. Both captured and p1 must have the runtime types the chosen
 * branch casts to, or the cast throws ClassCastException.
 */
package com.alretra.android.wallet.screens

import android.app.Activity
import android.content.Context
import androidx.camera.view.PreviewView
import androidx.compose.runtime.DisposableEffectScope
import app.cash.sqldelight.coroutines.asFlow
import app.cash.sqldelight.coroutines.mapToList
import app.cash.sqldelight.coroutines.mapToOne
import com.alretra.kmp.algolia.presentation.algolia.model.AlgoliaAction
import com.alretra.kmp.algolia.presentation.algolia.model.AlgoliaSearchUIState
import com.alretra.kmp.auth.presentation.login.model.PasswordChangeResult
import com.alretra.kmp.auth.presentation.splash.SplashLoadingViewModel
import com.alretra.kmp.checkout.presentation.orderSummery.model.OrderSummeryAction
import com.alretra.kmp.checkout.presentation.orderSummery.model.OrderSummeryState
import com.alretra.kmp.checkout.presentation.payment.model.PaymentState
import com.alretra.kmp.core.domain.wallet.model.NetworkWebViewResponse
import com.alretra.kmp.core.domain.radar.RadarStatusInfo
import com.alretra.kmp.core.model.Location
import com.alretra.kmp.core.ui.presentation.app.AppViewModel
import com.alretra.kmp.core.ui.presentation.app.model.AppState
import com.alretra.kmp.core.ui.presentation.core.model.SnackState
import com.alretra.kmp.core.ui.sessionManager.model.SessionData
import com.alretra.kmp.core.utils.formatTimestamp
import com.alretra.kmp.events.presentation.eventDetails.EventDetailsViewModel
import com.alretra.kmp.events.presentation.eventDetails.model.EventDetailsState
import com.alretra.kmp.events.presentation.eventDetails.model.EventDetailsUiModel
import com.alretra.kmp.favourite.data.local.FavouriteLocalDataSource
import com.alretra.kmp.poi.data.local.FeaturedPoiLocalDataSource
import com.alretra.kmp.poi.data.local.OperatingHoursLocalDatabase
import com.alretra.kmp.poi.data.OperatingHoursRequest
import com.alretra.kmp.poi.data.local.PoiLocalDataSource
import com.alretra.kmp.poi.data.local.VenueStatusLocalDataSource
import com.alretra.kmp.poi.data.local.WaitTimeLocalDataSource
import com.alretra.kmp.presentation.model.ExploreAction
import com.alretra.kmp.presentation.model.ExploreState
import com.alretra.kmp.profile.presentation.editprofile.model.EditProfileAction
import com.alretra.kmp.profile.presentation.editprofile.model.EditProfileState
import com.alretra.kmp.profile.presentation.favourite.model.FavouriteFilterType
import com.alretra.kmp.profile.presentation.favourite.model.MyParkFavouriteFilterOption
import com.alretra.kmp.profile.presentation.favourite.model.MyParkFavouritesState
import com.alretra.kmp.profile.presentation.forceparkselection.model.ForceParkSelectionAction
import com.alretra.kmp.profile.presentation.forceparkselection.model.ForceParkSelectionState
import com.alretra.kmp.purchase.presentation.upgradePass.passSummery.PassSummeryViewModel
import com.alretra.kmp.purchase.presentation.upgradePass.passSummery.model.PassSummeryState
import com.alretra.kmp.purchase.presentation.upgradePass.upgrade.UpgradeDailyTicketViewModel
import com.alretra.kmp.purchase.presentation.upgradePass.upgrade.model.UpgradeDailyTicketState
import com.alretra.kmp.purchase.presentation.upgradePass.visit.UpgradePassViewModel
import com.alretra.kmp.purchase.presentation.upgradePass.visit.model.UpgradePassState
import com.alretra.kmp.shows.presentation.model.ShowDetailsUiModel
import com.alretra.kmp.shows.presentation.showdetail.ShowDetailsViewModel
import com.alretra.kmp.shows.presentation.showdetail.model.ShowDetailsState
import com.alretra.kmp.wallet.data.local.AirshipHeaderLocalDataSource
import com.alretra.kmp.wallet.verify.VerifyPassViewModel
import com.alretra.kmp.wallet.verify.model.VerifyPassAction
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map

class DispatchLambda(@JvmField val captured: Any?, @JvmField val tag: Int) : (Any?) -> Any? {

    /**
     * Each branch's last expression is its return value, so the result type depends on the tag: a
     * new state, a Flow, a view, Unit, or whatever the called method returns.
     */
    override fun invoke(p1: Any?): Any? = when (tag) {
        0 -> {
            val activity = captured as Activity
            val scope = p1 as DisposableEffectScope
            // The window's current layout parameters are changed in place and then assigned back,
            // because the window only applies them on that assignment; 1.0f is full brightness on
            // the 0 to 1 scale.
            val layoutParams = activity.window.attributes
            // Saved before the change so onDispose can restore exactly the previous value,
            // whatever it was.
            val originalBrightness = layoutParams.screenBrightness
            layoutParams.screenBrightness = 1.0f
            activity.window.attributes = layoutParams
            // Restore the previous brightness when the effect leaves the composition
            scope.onDispose {
                layoutParams.screenBrightness = originalBrightness
                activity.window.attributes = layoutParams
            }
        }

        1 -> {
            val previewView = captured as PreviewView
            val context = p1 as Context
            previewView
        }

        2 -> {
            val viewModel = captured as VerifyPassViewModel
            val it = p1 as String
            // Passes each entered OTP string straight to the view model as an OnOtpEntered action,
            // and the branch returns what onAction returns.
            viewModel.onAction(VerifyPassAction.OTPAction.OnOtpEntered(it))
        }

        3 -> {
            val action = captured as AlgoliaAction.AlgoliaSearch
            val state = p1 as AlgoliaSearchUIState
            // Only searchQuery changes, and every other search field carries over from the
            // incoming state.
            state.copy(searchQuery = action.query)
        }

        4 -> {
            val viewModel = captured as SplashLoadingViewModel
            // The token is stored on the view model's session manager DAO as a side effect, null
            // included. The branch then returns Unit instead of a new state.
            val it = p1 as String?
            viewModel.sessionManagerDao.wafToken = it
            Unit
        }

        5 -> {
            val action = captured as OrderSummeryAction
            val state = p1 as OrderSummeryState
            // Precondition: although typed as OrderSummeryAction, the captured action must be
            // OnConditionsCheckBoxClicked, or this cast throws.
            state.copy(isConditionsChecked = (action as OrderSummeryAction.OnConditionsCheckBoxClicked).checked)
        }

        6 -> {
            val error = captured as NetworkWebViewResponse
            val state = p1 as PaymentState
            // Turns a failed web-view response into an alert and clears loading. The safe-call
            // chain gives null when data or errors is null or the list is empty, and toString then
            // renders that null as text.
            state.copy(
                snackState = SnackState.Alert(
                    message = error.data?.errors?.firstOrNull()?.message.toString()
                ),
                isLoading = false
            )
        }

        7 -> {
            val viewModel = captured as AppViewModel
            val it = p1 as SessionData
            // Reacts to a session value by calling loadData on the captured app view model.
            viewModel.loadData()
        }

        8 -> {
            val statusInfo = captured as RadarStatusInfo
            val state = p1 as AppState
            // Only the inside-park flag is copied from the radar status, and the rest of the app
            // state is kept.
            state.copy(isInsidePark = statusInfo.isInsidePark)
        }

        9 -> {
            val viewModel = captured as EventDetailsViewModel
            val state = p1 as EventDetailsState
            // Event details come entirely from the view model's navigation args, so no fetch
            // happens here: loading ends and the snack and error are cleared in the same copy.
            val eventUiModel = viewModel.args.eventUiModel
            // The tenth argument is derived instead of copied. It is false when fimsId is null or
            // empty, and true for any id with at least one character.
            state.copy(
                isLoading = false,
                snackState = SnackState.None,
                eventDetails = EventDetailsUiModel(
                    eventUiModel.title,
                    eventUiModel.description,
                    eventUiModel.image,
                    eventUiModel.media,
                    eventUiModel.fimsId,
                    eventUiModel.isFavourite,
                    eventUiModel.isFavouriteLoading,
                    eventUiModel.eventDates,
                    eventUiModel.showTimesSchedule,
                    !eventUiModel.fimsId.isNullOrEmpty(),
                    eventUiModel.overrideText
                ),
                error = null
            )
        }

        10 -> {
            val localDataSource = captured as FavouriteLocalDataSource
            // Maps each emitted list of favourite entities to models with toModel, keeping list
            // order and size.
            localDataSource.observeFavourites()
                .map { useCase -> useCase.map { entity -> entity.toModel() } }
        }

        11 -> {
            val localDataSource = captured as FeaturedPoiLocalDataSource
            // The query re-runs on each table change, and its rows are read on the data source's
            // default dispatcher. An empty result is emitted as null instead of an empty list.
            localDataSource.featuredPoiFlow.asFlow()
                .mapToList(localDataSource.dispatcherProvider.default)
                .map { list -> list.map { it.toFeaturedPoi() } }
                .map { it.ifEmpty { null } }
        }

        12 -> {
            val localDataSource = captured as OperatingHoursLocalDatabase
            val request = p1 as OperatingHoursRequest
            // The query is keyed by a two-digit month, two-digit day and four-digit year form of
            // the request's date, separated by slashes.
            val dateString = request.currentDate.formatTimestamp("MM/dd/yyyy")
            // mapToOne requires exactly one row each time the query runs, and the flow re-emits
            // whenever the table changes.
            localDataSource.operatingHourQueries.getOperatingHourByDate(currentDate = dateString)
                .asFlow().mapToOne(localDataSource.dispatcherProvider.default)
                .map { it.toOperatingHours() }
        }

        13 -> {
            val localDataSource = captured as PoiLocalDataSource
            // flowOn moves the upstream steps, toPoiCategory included, onto the default
            // dispatcher. The final ifEmpty map sits below it and runs in the collector's context.
            localDataSource.poiFlow.asFlow()
                .mapToList(localDataSource.dispatcherProvider.default)
                .map {
                    it.toPoiCategory()
                }.flowOn(localDataSource.dispatcherProvider.default)
                .map { it.ifEmpty { null } }
        }

        14 -> {
            val localDataSource = captured as VenueStatusLocalDataSource
            // Same shape as the POI pipeline: conversion runs on the default dispatcher and empty
            // lists become null.
            localDataSource.venueStatusLocationModelFlow.asFlow()
                .mapToList(localDataSource.dispatcherProvider.default)
                .map {
                    it.toVenueStatusLocation()
                }.flowOn(localDataSource.dispatcherProvider.default)
                .map { it.ifEmpty { null } }
        }

        15 -> {
            val localDataSource = captured as WaitTimeLocalDataSource
            // Unlike the list-level conversions above, rows are converted one by one with
            // toWaitTime, followed by the same flowOn and empty-to-null steps.
            localDataSource.waitTimeFlow.asFlow()
                .mapToList(localDataSource.dispatcherProvider.default)
                .map { list ->
                    list.map {
                        it.toWaitTime()
                    }
                }.flowOn(localDataSource.dispatcherProvider.default)
                .map { it.ifEmpty { null } }
        }

        16 -> {
            val action = captured as ExploreAction.OnSaveScroll
            val state = p1 as ExploreState
            // Index and offset are saved together, so a restore reads a matching pair.
            state.copy(
                lastScrollIndex = action.index,
                lastScrollOffset = action.offset
            )
        }

        17 -> {
            val action = captured as ExploreAction.OnMapNavigation
            val state = p1 as ExploreState
            // The selected POI and the navigateToMap flag are set in one copy, so an observer sees
            // both at once.
            state.copy(selectedPoi = action.poi, navigateToMap = true)
        }

        18 -> {
            val action = captured as ExploreAction.OnShowFilterScreen
            val state = p1 as ExploreState
            state.copy(isFilterOpen = action.isFilterOpen)
        }

        19 -> {
            val action = captured as ExploreAction.SortBy
            val state = p1 as ExploreState
            // Picking a sort order also hides the sort sheet.
            state.copy(sortOrderIndex = action.sortOrderIndex, isSortSheetVisible = false)
        }

        20 -> {
            val location = captured as Location?
            val state = p1 as ExploreState
            // A missing location falls back to Location(0.0, 0.0), so userLocation is non-null
            // after this step.
            state.copy(userLocation = location ?: Location(0.0, 0.0))
        }

        21 -> {
            val action = captured as EditProfileAction.EnterDeleteConfirmationText
            val state = p1 as EditProfileState
            // The delete button is enabled only on an exact, case-sensitive match: "DELETE"
            // enables it, while "delete" or "DELETE " leaves it disabled.
            state.copy(
                deleteConfirmationText = action.deleteConfirmationText,
                isDeleteButtonEnabled = action.deleteConfirmationText == "DELETE",
            )
        }

        22 -> {
            val result = captured as PasswordChangeResult
            val state = p1 as EditProfileState
            // Only the snack state changes, and the alert text is result.error rendered with
            // toString.
            state.copy(
                snackState = SnackState.Alert(
                    message = result.error.toString(),
                )
            )
        }

        23 -> {
            val option = captured as MyParkFavouriteFilterOption
            val state = p1 as MyParkFavouritesState

            // NONE means no filter, so all favourites are kept. For another type, where for
            // example two of five favourites match, the filtered list holds those two in their
            // original order.
            val filteredParkList = if (option.type == FavouriteFilterType.NONE) {
                state.allParkFavourites
            } else {
                state.allParkFavourites.filter { it.type == option.type }
            }

            // allParkFavourites is left untouched, so a later option can filter again from the
            // full list.
            state.copy(
                filteredParkFavourites = filteredParkList,
                filterOption = option
            )
        }

        24 -> {
            val action = captured as ForceParkSelectionAction.HomeParkChange
            val state = p1 as ForceParkSelectionState
            // Replaces the selected home park with the action's value.
            state.copy(selectedHomePark = action.value)
        }

        25 -> {
            val viewModel = captured as PassSummeryViewModel
            val state = p1 as PassSummeryState
            // Tickets come straight from the view model's navigation args and replace the list the
            // state held.
            state.copy(tickets = viewModel.args.tickets)
        }

        26 -> {
            val viewModel = captured as UpgradeDailyTicketViewModel
            val state = p1 as UpgradeDailyTicketState
            // Marks progress as started and copies the barcode from args in the same step.
            state.copy(
                inProgress = true,
                barcode = viewModel.args.barcode,
            )
        }

        27 -> {
            val viewModel = captured as UpgradePassViewModel
            val state = p1 as UpgradePassState
            // Login status is read once when this branch runs, and later login changes only show
            // after it runs again.
            state.copy(
                isUserLoggedIn = viewModel.sessionManagerDao.isUserLoggedIn(),
                inProgress = true
            )
        }

        28 -> {
            val viewModel = captured as ShowDetailsViewModel
            val state = p1 as ShowDetailsState
            val isFavourite = viewModel.args.showUiModel.isFavourite
            val showUiModel = viewModel.args.showUiModel
            // A single event date is shown as the formatted date, otherwise nothing
            val formattedDate = showUiModel.eventDates?.singleOrNull()?.formattedDate ?: ""
            // formattedDate takes the place of the raw event dates, and the other values come from
            // the same args model.
            state.copy(
                details = ShowDetailsUiModel(
                    showUiModel.image,
                    showUiModel.title,
                    formattedDate,
                    showUiModel.showTimes,
                    showUiModel.description,
                    showUiModel.audience,
                    showUiModel.locationName,
                    showUiModel.media,
                    isFavourite
                )
            )
        }

        else -> {
            // Any tag not matched above lands here. Unlike the other flows, flowOn sits before the
            // toAirshipHeader map, so that conversion runs in the collector's context, and empty
            // lists pass through instead of becoming null.
            val localDataSource = captured as AirshipHeaderLocalDataSource
            localDataSource.airshipHeaderFlow.asFlow()
                .mapToList(localDataSource.dispatcherProvider.default)
                .flowOn(localDataSource.dispatcherProvider.default)
                .map {
                    it.toAirshipHeader()
                }
        }
    }
}
