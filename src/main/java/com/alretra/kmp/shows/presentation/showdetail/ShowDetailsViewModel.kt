/*
 * Shows one show's details. On creation it records whether the user is signed in, then follows the
 * home park and, for each park with an id, streams that park's points of interest. It maps them to
 * show models and keeps the one whose fimsId matches the argument show. Favourite clicks call the
 * repository's add or remove with the park id taken from state, so they depend on the home-park
 * flow having stored it. Each call's outcome clears the loading flag, and failures raise a snack
 * that clears itself.
 */
package com.alretra.kmp.shows.presentation.showdetail

import com.alretra.kmp.core.ui.presentation.core.model.ViewEvent
import androidx.compose.runtime.Immutable
import com.alretra.kmp.core.data.local.SessionManagerDao
import com.alretra.kmp.core.domain.favourite.FavouriteRepository
import com.alretra.kmp.core.domain.home.ParkRepository
import com.alretra.kmp.core.domain.pois.PoiRepository
import com.alretra.kmp.core.ui.presentation.core.model.SnackState
import org.mobilenativefoundation.store.store5.StoreReadResponse
import com.alretra.kmp.core.ui.presentation.core.SalientViewModel
import com.alretra.kmp.core.ui.presentation.core.model.ViewState
import com.alretra.kmp.core.utils.ErrorHandler
import com.alretra.kmp.events.presentation.eventlist.model.ShowUiModel
import com.alretra.kmp.shows.presentation.ShowUiMapper
import com.alretra.kmp.shows.presentation.showdetail.model.ShowDetailsAction
import com.alretra.kmp.shows.presentation.showdetail.model.ShowDetailsState
import com.skydoves.sandwich.message
import com.skydoves.sandwich.onError
import com.skydoves.sandwich.onException
import com.skydoves.sandwich.onSuccess
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collectLatest

@Immutable
class ShowDetailsViewModel(
    private val args: Args,
    private val poiRepository: PoiRepository,
    private val parkRepository: ParkRepository,
    private val favouriteRepository: FavouriteRepository,
    private val sessionManagerDao: SessionManagerDao,
    private val uiMapper: ShowUiMapper,
    private val errorHandler: ErrorHandler,
) : SalientViewModel<ShowDetailsState, ShowDetailsAction, ViewEvent>() {
    /**
     * The list's model: its fimsId picks the show out of the mapped list and keys favourite calls,
     * and its showTimes supply the times.
     */
    data class Args(val showUiModel: ShowUiModel)

    override fun createInitialState(): ShowDetailsState {
        return ShowDetailsState.empty()
    }

    init {
        // Read once here; nothing below updates it again.
        updateState { it.copy(isUserSignedIn = sessionManagerDao.isUserLoggedIn) }
        launchDefault {
            // loadData keeps collecting and never returns on its own, so collectLatest cancelling
            // it is what switches loading to a newly emitted home park.
            parkRepository.getHomePark().collectLatest { parkDomain ->
                if (parkDomain != null) {
                    // A null park or a null id leaves state as it is, including inProgress.
                    val parkId = parkDomain.parkId
                    if (parkId != null) {
                        updateState { it.copy(parkId = parkId) }
                        updateState { it.copy(inProgress = true) }
                        loadData(parkId)
                    }
                }
            }
        }
    }

    private suspend fun loadData(parkId: String) {
        coroutineScope {
            // The park's id is handed in: the state's copy is set on the main thread and may not
            // be there yet.
            poiRepository.observePois(parkId)
                .collectLatest { result ->
                    if (result is StoreReadResponse.Data) {
                        // The show's favourite mark is the one stored on the device; its times come
                        // with the list's model.
                        val show = args.showUiModel
                        // Holds the show's fimsId only when it is stored as a favourite; a null
                        // fimsId or a non-favourite gives an empty set.
                        val favourites = setOfNotNull(show.fimsId?.takeIf { favouriteRepository.isFavourite(it) })
                        val shows = result.dataOrNull()
                            ?.let { uiMapper.mapDomainToUi(it, favourites, mapOf(show.fimsId.orEmpty() to show.showTimes)) }

                        if (shows != null) {
                            // With no match, state is untouched, so earlier details stay and
                            // inProgress stays as it was.
                            val uiMo = shows.find { it.fimsId == args.showUiModel.fimsId }
                            if (uiMo != null) {
                                updateState { state ->
                                    state.copy(
                                        details = uiMo,
                                        inProgress = false,
                                        isFavouriteLoading = false
                                    )
                                }
                            }
                        }
                    } else {
                        // Any response other than Data, such as a loading or error response,
                        // clears the progress flag without touching details.
                        updateState { it.copy(inProgress = false) }
                    }
                }
        }
    }

    private fun showSnack(message: String) {
        updateState { it.copy(snackState = SnackState.Alert(message = message)) }
        launchDefault {
            // Alert stays for 2.5 seconds. Each call starts its own timer, so an earlier timer may
            // clear a later alert.
            delay(2500L)
            updateState { it.copy(snackState = SnackState.None) }
        }
    }

    fun onAction(action: ShowDetailsAction) = when (action) {
        is ShowDetailsAction.OnFavouriteClick -> {
            // The current mark decides the direction: true removes and false adds, and the loading
            // flag is raised first for either path.
            val isCurrentFavourite = currentState().details.isFavourite
            updateState { it.copy(isFavouriteLoading = true) }
            when (isCurrentFavourite) {
                true -> removeFromFavourite()
                false -> addToFavourite()
            }
        }
    }

    private fun addToFavourite() {
        launchDefault {
            // A null fimsId ends the coroutine before any request is sent; only the loading flag is cleared.
            val response =
                args.showUiModel.fimsId?.let {
                    // parkId comes from state and holds whatever the home-park flow last stored.
                    favouriteRepository.addFavourite(
                        it,
                        currentState().parkId
                    )
                }
                    ?: run {
                        updateState { it.copy(isFavouriteLoading = false) }
                        return@launchDefault
                    }
            // onSuccess, onError and onException each run only for their own response type, so
            // exactly one branch updates state.
            response
                .onSuccess {
                    updateState {
                        it.copy(details = it.details.copy(isFavourite = true), isFavouriteLoading = false)
                    }
                }.onError {
                    // message() yields the error response's text, which is wrapped in an Exception
                    // for formatError.
                    val errorMessage = errorHandler.formatError(Exception(message()))
                    // Resetting to None first means showSnack always moves from None to a fresh
                    // Alert.
                    updateState { it.copy(snackState = SnackState.None, isFavouriteLoading = false) }
                    showSnack(errorMessage)
                }.onException {
                    val errorMessage = errorHandler.formatError(Exception(message()))
                    updateState { it.copy(snackState = SnackState.None, isFavouriteLoading = false) }
                    showSnack(errorMessage)
                }
        }
    }

    private fun removeFromFavourite() {
        launchDefault {
            val response = args.showUiModel.fimsId?.let {
                // Mirrors addToFavourite: a null fimsId only clears the loading flag, and success
                // sets isFavourite to false.
                favouriteRepository.removeFavourite(
                    poiId = it,
                    parkId = currentState().parkId
                )
            }
                ?: run {
                    updateState { it.copy(isFavouriteLoading = false) }
                    return@launchDefault
                }
            response
                .onSuccess {
                    updateState {
                        it.copy(
                            details = it.details.copy(isFavourite = false),
                            isFavouriteLoading = false
                        )
                    }
                }.onError {
                    // Same failure handling as when adding: the formatted message is shown as a
                    // timed snack.
                    val errorMessage = errorHandler.formatError(Exception(message()))
                    updateState { it.copy(snackState = SnackState.None, isFavouriteLoading = false) }
                    showSnack(errorMessage)
                }.onException {
                    val errorMessage = errorHandler.formatError(Exception(message()))
                    updateState { it.copy(snackState = SnackState.None, isFavouriteLoading = false) }
                    showSnack(errorMessage)
                }
        }
    }
}
