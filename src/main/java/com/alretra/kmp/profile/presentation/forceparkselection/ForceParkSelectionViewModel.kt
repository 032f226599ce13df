/*
 * Runs a screen where the user picks a home park, either as a forced first choice or as a
 * reselection prompt. On creation it starts three loads at once: whether a reselection prompt
 * applies, the selectable parks, and the first settled profile read. It then gives the parks and
 * customer, or the parks and a formatted error, to the state reducer. Submitting compares the
 * chosen park code with the one loaded at start. An unchanged pick only navigates, while a changed
 * one updates the profile and, on success, the stored home park, analytics and navigation.
 */
package com.alretra.kmp.profile.presentation.forceparkselection

import com.alretra.kmp.core.ui.presentation.core.model.ViewEvent
import com.alretra.kmp.core.domain.home.ParkRepository
import com.alretra.kmp.core.domain.profile.Customer
import com.alretra.kmp.core.domain.profile.ProfileRepository
import com.alretra.kmp.core.ui.analytics.AnalyticsHandler
import com.alretra.kmp.core.ui.analytics.events.AnalyticsEventType
import com.alretra.kmp.core.ui.assets.StringAssetIdentifiers
import com.alretra.kmp.core.ui.model.RootDestination
import com.alretra.kmp.core.ui.model.RootDestinationChange
import com.alretra.kmp.core.ui.presentation.core.SalientViewModel
import com.alretra.kmp.core.ui.presentation.core.model.SnackState
import com.alretra.kmp.core.ui.presentation.core.model.ViewState
import com.alretra.kmp.core.utils.AirshipCustomEvent
import com.alretra.kmp.core.utils.DateTimeProvider
import com.alretra.kmp.core.utils.ErrorHandler
import com.alretra.kmp.core.utils.EventBus
import com.alretra.kmp.core.utils.StringResolver
import com.alretra.kmp.home.domain.HomeParkReselectionValidator
import com.alretra.kmp.profile.presentation.forceparkselection.model.ForceParkSelectionAction
import com.alretra.kmp.profile.presentation.forceparkselection.model.ForceParkSelectionState
import com.alretra.kmp.profile.presentation.forceparkselection.model.ParkSelectionItem
import com.skydoves.sandwich.ApiResponse
import com.skydoves.sandwich.message
import kotlin.time.Instant
import kotlinx.coroutines.flow.first
import org.mobilenativefoundation.store.store5.StoreReadResponse

class ForceParkSelectionViewModel(
    private val stringResolver: StringResolver,
    private val profileRepository: ProfileRepository,
    private val parkRepository: ParkRepository,
    private val eventBus: EventBus,
    private val errorHandler: ErrorHandler,
    private val airshipCustomEvent: AirshipCustomEvent,
    private val analyticsHandler: AnalyticsHandler,
    private val dateTimeProvider: DateTimeProvider,
    private val homeParkReselectionValidator: HomeParkReselectionValidator,
) : SalientViewModel<ForceParkSelectionState, ForceParkSelectionAction, ViewEvent>() {

    /**
     * Customer's site code as read at init; stays null unless the profile read returned Data. It
     * is the "from" code in analytics and the baseline for spotting an unchanged pick.
     */
    private var homeParkCode: String? = null
    /**
     * Assigned in init before the customer reaches state. Any submit that gets past the
     * null-customer guard therefore sees the final value, not the default false.
     */
    private var isReselection: Boolean = false
    /**
     * Fixed at construction, so reported durations cover the whole time the screen was open up to
     * submit. For example, 90.7 s elapsed gives 90 through inWholeSeconds.
     */
    private val startedAt: Instant = dateTimeProvider.now()

    init {
        launchDefault {
            updateState { it.copy(isLoading = true) }
            // All three asyncWork blocks are started before any await, so the reselection check,
            // park list and profile read run concurrently. The awaits below only fix the order in
            // which their results are used.
            val reselectionCheckDeferred = asyncWork {
                homeParkReselectionValidator.shouldShowReselectionPrompt()
            }
            val parksDeferred = asyncWork {
                parkRepository.getSelectableParks().map {
                    ParkSelectionItem(
                        parkId = it.parkId,
                        parkName = it.parkName,
                        parkCode = it.parkCode,
                    )
                }
            }
            // first skips Loading emissions and returns the first Data, Error or other non-loading
            // response. forceRefresh is false, so a cached profile can satisfy it.
            val profileDeferred = asyncWork {
                profileRepository
                    .observeProfile(forceRefresh = false)
                    .first { it !is StoreReadResponse.Loading }
            }
            // The shown event is logged as soon as the check finishes, before parks or profile are
            // awaited.
            isReselection = reselectionCheckDeferred.await()
            if (isReselection) {
                analyticsHandler.logEvent(AnalyticsEventType.HomeParkReselectionShown)
            } else {
                analyticsHandler.logEvent(AnalyticsEventType.ForceParkSelectionShown)
            }
            val parks = parksDeferred.await()
            // Only Data and Error.Exception lead to a state update. Any other settled response,
            // such as an error carrying a message, leaves the state as set at the start of this
            // block.
            when (val profile = profileDeferred.await()) {
                is StoreReadResponse.Data -> {
                    val customer = profile.value
                    homeParkCode = customer.siteCode
                    updateStateSynchronously(parks, customer)
                }

                is StoreReadResponse.Error.Exception -> {
                    updateStateSynchronously(parks, profile.error)
                }

                else -> {
                    // No-OP
                }
            }
        }
    }

    override fun createInitialState(): ForceParkSelectionState = ForceParkSelectionState()

    fun handleAction(action: ForceParkSelectionAction) {
        when (action) {
            ForceParkSelectionAction.DismissSnack -> updateState {
                it.copy(snackState = SnackState.None)
            }

            is ForceParkSelectionAction.HomeParkChange -> updateState {
                // The reducer owns how the selected park is stored; submit later reads it back
                // from currentState.
                it.reduce(ForceParkSelectionStateReducer.UpdateSelectedHomePark(action.value))
            }

            ForceParkSelectionAction.UpdateHomePark -> {
                // Submit does nothing while no customer is in state, which covers both a pending
                // profile load and the exception path.
                val customer = currentState().customer ?: return
                launchDefault {
                    // Measured when the submit starts, before the network call, so request latency
                    // is not counted.
                    val secondsToComplete = (dateTimeProvider.now() - startedAt)
                        .inWholeSeconds
                    // Read on every use so the latest selection is taken
                    fun updatedHomePark() =
                        currentState().selectedHomePark.parkCode
                    // A case-insensitive match counts as unchanged: "abc" against "ABC" skips the
                    // profile update. With a null homeParkCode the codes match only if the
                    // selected code is null too.
                    if (homeParkCode.equals(updatedHomePark(), ignoreCase = true)) {
                        // Keeping the same park still completes a reselection prompt, so it is
                        // marked and logged with kept = true.
                        if (isReselection) {
                            homeParkReselectionValidator.markPrompted()
                            analyticsHandler.logEvent(
                                AnalyticsEventType.HomeParkReselected(
                                    fromCode = homeParkCode.orEmpty(),
                                    toCode = updatedHomePark(),
                                    kept = true,
                                    durationSeconds = secondsToComplete,
                                ),
                            )
                        }
                        eventBus.publish(RootDestinationChange(destination = RootDestination.ParkHome))
                        return@launchDefault
                    }
                    // The button spinner appears only when a real update is sent, not for the
                    // unchanged shortcut above.
                    updateState { it.copy(isSubmitButtonLoading = true) }
                    // Name, phone and birth date are sent as loaded at init, so only the home park
                    // field takes a new value.
                    val successResponse = profileRepository.updateCustomerProfile(
                        customer.firstName,
                        customer.lastName,
                        customer.phone,
                        updatedHomePark(),
                        customer.birthDate,
                    )
                    // A failure of either kind, error response or exception, shows its message.
                    when (successResponse) {
                        is ApiResponse.Failure -> {
                            // Failure analytics are logged only in reselection mode. A forced
                            // selection failure only shows the snack.
                            if (isReselection) {
                                analyticsHandler.logEvent(
                                    AnalyticsEventType.HomeParkReselectionFailed(
                                        successResponse.message(),
                                    ),
                                )
                            }
                            updateState {
                                it.copy(
                                    isSubmitButtonLoading = false,
                                    snackState = SnackState.Alert(null, successResponse.message()),
                                )
                            }
                        }
                        is ApiResponse.Success -> {
                            updateState {
                                it.copy(
                                    isSubmitButtonLoading = false,
                                    snackState = SnackState.PositiveAlert(
                                        message = stringResolver.resolve(
                                            StringAssetIdentifiers.DIGITAL_PROFILE_ACCOUNT_UPDATED,
                                        ),
                                    ),
                                )
                            }
                            // Finds the park id by an exact, case-sensitive code match in the
                            // loaded list. If nothing matches, parkId is null and the local home
                            // park is left alone.
                            val parkId = currentState()
                                .parks
                                .firstOrNull {
                                    it.parkCode == updatedHomePark()
                                }
                                ?.parkId
                            // Suspends until the radar flow emits once. The local home park is set
                            // only when an id was found and the user is not currently inside a
                            // park.
                            val isInsidePark = parkRepository.getRadarUpdates().first()
                                .isInsidePark
                            if (!parkId.isNullOrEmpty() && !isInsidePark) {
                                parkRepository.setHomePark(parkId = parkId)
                            }
                            // Runs whatever the id lookup and radar result were, so this tag can
                            // change even when setHomePark was skipped.
                            airshipCustomEvent.setHomePark(parkCode = updatedHomePark())
                            if (isReselection) {
                                homeParkReselectionValidator.markPrompted()
                                analyticsHandler.logEvent(
                                    AnalyticsEventType.HomeParkReselected(
                                        fromCode = homeParkCode.orEmpty(),
                                        toCode = updatedHomePark(),
                                        kept = false,
                                        durationSeconds = secondsToComplete,
                                    ),
                                )
                            } else {
                                analyticsHandler.logEvent(
                                    AnalyticsEventType.ForceParkSelected(
                                        parkCode = updatedHomePark(),
                                        durationSeconds = secondsToComplete,
                                    ),
                                )
                            }
                            // Navigation happens only after a successful update. The failure
                            // branch leaves the user on this screen with the snack shown.
                            eventBus.publish(RootDestinationChange(destination = RootDestination.ParkHome))
                        }
                        else -> {
                            // No-OP
                        }
                    }
                }
            }
        }
    }

    /**
     * Passes isReselection to the reducer, which is why init assigns it before this call.
     */
    private fun updateStateSynchronously(
        parks: List<ParkSelectionItem>,
        customer: Customer,
    ) {
        updateState {
            it.reduce(
                ForceParkSelectionStateReducer.PopulateVisibleState(parks, customer, isReselection),
            )
        }
    }

    /**
     * Error path: the reducer gets the parks and a formatted message but no customer, so submit
     * stays blocked by the null-customer guard.
     */
    private fun updateStateSynchronously(
        parks: List<ParkSelectionItem>,
        exception: Throwable,
    ) {
        updateState {
            it.reduce(
                ForceParkSelectionStateReducer.ApplyNullCustomerState(
                    parks,
                    errorHandler.formatError(exception),
                ),
            )
        }
    }
}
