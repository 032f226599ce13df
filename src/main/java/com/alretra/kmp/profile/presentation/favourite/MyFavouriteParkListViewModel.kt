/*
 * Shows every selectable park split into favourites and the rest, and lets the user add or remove
 * a park favourite. Init resolves the screen title, loads the parks once into the private parks
 * field and publishes them, then starts collecting the favourites flow. Each emission of that flow
 * re-splits the field into favoriteParks and parks in state. Add and remove actions set a
 * screen-wide loading flag and a per-row flag, call the repository, then clear both flags or show
 * an alert. No row moves between lists in those actions; rows change list only when the collector
 * re-splits.
 */
package com.alretra.kmp.profile.presentation.favourite

import com.alretra.kmp.core.ui.presentation.core.model.ViewEvent
import androidx.compose.runtime.Immutable
import com.alretra.kmp.core.domain.favourite.FavouriteRepository
import com.alretra.kmp.core.domain.home.ParkRepository
import com.alretra.kmp.core.ui.assets.StringAssetIdentifiers
import com.alretra.kmp.core.ui.presentation.core.SalientViewModel
import com.alretra.kmp.core.ui.presentation.core.model.SnackState
import com.alretra.kmp.core.ui.presentation.core.model.ViewState
import com.alretra.kmp.core.utils.ErrorHandler
import com.alretra.kmp.core.utils.StringResolver
import com.alretra.kmp.profile.presentation.favourite.model.MyFavouriteParkListAction
import com.alretra.kmp.profile.presentation.favourite.model.MyFavouriteParkListState
import com.skydoves.sandwich.ApiResponse
import com.skydoves.sandwich.message

@Immutable
class MyFavouriteParkListViewModel(
    private val stringResolver: StringResolver,
    private val favouriteRepository: FavouriteRepository,
    private val parkRepository: ParkRepository,
    private val parkUiMapper: MyFavouriteParkUiMapper,
    private val errorHandler: ErrorHandler,
) : SalientViewModel<MyFavouriteParkListState, MyFavouriteParkListAction, ViewEvent>() {

    /**
     * Full park list from the single load in init. The collector always splits from this field,
     * not from state.parks, which after a split holds only the non-favourite parks.
     */
    private var parks = emptyList<MyFavouritePark>()

    /**
     * The title is resolved synchronously, but it reaches state together with the parks in one
     * update once they load.
     */
    init {
        val title = stringResolver.resolve(StringAssetIdentifiers.DIGITAL_PROFILE_MANAGE_FAVORITE_PARKS)
        launchDefault {
            val data = parkRepository.getSelectableParks()
            // Every park starts with its row spinner off.
            val mappedParks = data.map { MyFavouritePark(it.parkId, it.parkName, false) }
            // This is assigned before the collector below is launched, so the collector's empty
            // check sees an empty list only when the repository returned no parks.
            parks = mappedParks
            updateState { state ->
                state.copy(
                    isLoading = false,
                    parks = mappedParks,
                    manageFavoriteParks = title,
                )
            }

            // The collection is nested here so that it starts only after the parks are loaded and
            // published.
            launchDefault {
                favouriteRepository.observeFavourites()
                    .collect { favouriteResult ->
                        val favourites = favouriteResult.favourites.toSet()

                        // With no parks there is nothing to split, so the loader stays on instead.
                        if (parks.isEmpty()) {
                            updateState { state ->
                                state.copy(isLoading = true)
                            }
                        } else {
                            // Favourite ids carry a "PARK-" prefix, park ids do not
                            val favouriteParkIds = favourites.map { it.removePrefix("PARK-") }.toSet()

                            // Example: favourites {"PARK-12", "PARK-40"} with parks 12, 33, 40
                            // give favoriteParks [12, 40] and parks [33], both in the loaded
                            // order.
                            val favoriteParks = parks
                                .filter { park -> favouriteParkIds.contains(park.id) }

                            val allParks = parks
                                .filter { park -> !favouriteParkIds.contains(park.id) }

                            // Both lists are rebuilt from the field on every emission, so any
                            // per-row spinner flag returns to the false set at load.
                            updateState { state ->
                                state.copy(
                                    isLoading = false,
                                    parks = allParks,
                                    favoriteParks = favoriteParks,
                                )
                            }
                        }
                    }
            }
        }
    }

    /**
     * isLoading starts false and the title starts empty; init's first update after the park load
     * sets both.
     */
    override fun createInitialState(): MyFavouriteParkListState =
        MyFavouriteParkListState(
            snackState = SnackState.None,
            parks = emptyList(),
            favoriteParks = emptyList(),
            manageFavoriteParks = "",
            isLoading = false,
        )

    /**
     * Add and remove follow the same steps on opposite lists. They set the flags first, then call
     * the repository inside launchDefault. Only the one response check that matches the response
     * type then clears the flags.
     */
    fun handleAction(action: MyFavouriteParkListAction) {
        when (action) {
            is MyFavouriteParkListAction.AddParkToFavorite -> {
                val parkId = action.parkId
                // Both flags are set before launching so the spinner shows at once. The row is
                // looked up in state.parks because a park that can be added sits in the
                // non-favourite list.
                updateState { state -> state.copy(isLoading = true) }
                setFavouriteLoading(FavoriteListType.AllParks, parkId, true)
                launchDefault {
                    val response = favouriteRepository.addParkToFavourite(parkId)
                    // Success only clears the flags. The park appears in favoriteParks only when
                    // the favourites collector re-splits.
                    if (response is ApiResponse.Success) {
                        updateState { state ->
                            state.copy(isLoading = false)
                        }
                        setFavouriteLoading(FavoriteListType.AllParks, parkId, false)
                    }

                    if (response is ApiResponse.Failure.Error) {
                        // An Error carries no throwable, so its message is wrapped in an Exception
                        // for formatError.
                        val error = Exception(response.message())
                        // errorReducer clears isLoading and raises the alert in one update; the
                        // row flag is cleared right after.
                        updateState { errorReducer(stringResolver.resolve(StringAssetIdentifiers.ERROR_SNACK_TITLE), errorHandler.formatError(error)) }
                        setFavouriteLoading(FavoriteListType.AllParks, parkId, false)
                    }

                    if (response is ApiResponse.Failure.Exception) {
                        val throwable = response.throwable
                        updateState { errorReducer(stringResolver.resolve(StringAssetIdentifiers.ERROR_SNACK_TITLE), errorHandler.formatError(throwable)) }
                        setFavouriteLoading(FavoriteListType.AllParks, parkId, false)
                    }
                }
            }

            is MyFavouriteParkListAction.RemoveParkFromFavorite -> {
                val parkId = action.parkId
                updateState { state -> state.copy(isLoading = true) }
                // The row is looked up in favoriteParks, where a park that can be removed sits.
                setFavouriteLoading(FavoriteListType.FavoriteParks, parkId, true)
                launchDefault {
                    val response = favouriteRepository.removeParkFromFavourite(parkId)

                    if (response is ApiResponse.Success) {
                        updateState { state ->
                            state.copy(isLoading = false)
                        }
                        setFavouriteLoading(FavoriteListType.FavoriteParks, parkId, false)
                    }

                    if (response is ApiResponse.Failure.Error) {
                        val error = Exception(response.message())
                        updateState { errorReducer(stringResolver.resolve(StringAssetIdentifiers.ERROR_SNACK_TITLE), errorHandler.formatError(error)) }
                        setFavouriteLoading(FavoriteListType.FavoriteParks, parkId, false)
                    }

                    if (response is ApiResponse.Failure.Exception) {
                        val throwable = response.throwable
                        updateState { errorReducer(stringResolver.resolve(StringAssetIdentifiers.ERROR_SNACK_TITLE), errorHandler.formatError(throwable)) }
                        setFavouriteLoading(FavoriteListType.FavoriteParks, parkId, false)
                    }
                }
            }
        }
    }

    /**
     * Only the list named by listType is mapped, and the flag is set on every row whose id equals
     * id. An id that is not in that list leaves the content unchanged. Example: AllParks, "33",
     * true on parks [12, 33] marks only 33 and leaves favoriteParks as is.
     */
    private fun setFavouriteLoading(listType: FavoriteListType, id: String, isFavouriteLoading: Boolean) {
        updateState { state ->
            state.copy(
                parks = if (listType == FavoriteListType.AllParks) {
                    state.parks.map { if (it.id == id) it.copy(isFavouriteLoading = isFavouriteLoading) else it }
                } else {
                    state.parks
                },
                favoriteParks = if (listType == FavoriteListType.FavoriteParks) {
                    state.favoriteParks.map { if (it.id == id) it.copy(isFavouriteLoading = isFavouriteLoading) else it }
                } else {
                    state.favoriteParks
                },
            )
        }
    }

    /**
     * Shared by the Error and Exception branches of both actions.
     */
    private fun MyFavouriteParkListState.errorReducer(title: String, message: String): MyFavouriteParkListState =
        copy(isLoading = false, snackState = SnackState.Alert(title, message))
}
