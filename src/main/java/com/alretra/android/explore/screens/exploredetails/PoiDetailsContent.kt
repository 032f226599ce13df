/*
 * Shows the details screen for one point of interest by choosing a category-specific composable
 * from the POI's category and passing this screen's callbacks into it. Each branch gets
 * `elevation`, `onBack`, a navigate lambda that always sends the whole `poiUiModel`, and
 * `onLaunchUrl`. Flags from `ExploreState` go to some layouts one by one and to others as the
 * whole state. A null POI or a category not matched below falls through to the general layout.
 */
package com.alretra.android.explore.screens.exploredetails

import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.rememberNestedScrollInteropConnection
import androidx.compose.ui.unit.Dp

import com.alretra.kmp.core.domain.pois.model.PoiCategoryType
import com.alretra.kmp.presentation.model.ExploreState
import com.alretra.kmp.presentation.model.PoiModel
import com.alretra.kmp.presentation.model.PoiUiModel

/**
 * `loginClick` and `isLoading` reach only the ride layout. `onVideoClick` reaches only the ride
 * and maze layouts, and `onLaunchGame` only the game layout, so changing those callbacks affects
 * just those categories.
 */
@Composable
fun PoiDetailsContent(
    modifier: Modifier,
    state: ExploreState,
    poiUiModel: PoiUiModel,
    elevation: Dp,
    onBack: () -> Unit,
    onFavouriteClick: (String, Boolean, PoiModel?) -> Unit,
    onNavigationClick: (PoiUiModel) -> Unit,
    onClickOfMFO: (String, Boolean) -> Unit,
    onFlashPassClick: (String) -> Unit,
    onLaunchGame: (PoiModel) -> Unit,
    loginClick: () -> Unit,
    isLoading: Boolean,
    onVideoClick: (String) -> Unit,
    onLaunchUrl: (String) -> Unit
) {
    // The interop connection lets scrolling inside this Compose tree take part in nested scrolling
    // with an enclosing Android View parent.
    Box(
        modifier = modifier.nestedScroll(rememberNestedScrollInteropConnection()),
        contentAlignment = Alignment.TopStart
    ) {
        val context = LocalContext.current

        // The subject is nullable: if `poi` is null, `poi?.category` is null, no listed category
        // matches, and the `else` branch draws the general details.
        when (poiUiModel.poi?.category) {
            // The favourite lambda sends the state before the tap (true means remove). If poi is
            // null, the id falls back to an empty string instead of null.
            PoiCategoryType.RIDE -> RidePoiDetails(
                isWaitTimeShown = state.isInsidePark,
                isLoggedIn = state.isUserSignedIn,
                poiUiModel = poiUiModel,
                height = elevation,
                onBack = onBack,
                onFavouriteClick = {
                    onFavouriteClick(poiUiModel.poi?.fimsId.orEmpty(), poiUiModel.poi?.isFavourite ?: false, poiUiModel.poi)
                },
                onNavigate = { onNavigationClick(poiUiModel) },
                onVideoClick = onVideoClick,
                onLaunchUrl = onLaunchUrl,
                onFlashPassClick = onFlashPassClick,
                loginClick = loginClick,
                isLoading = isLoading,
                waitTimeButtonText = state.waitTimesButtonText,
                waitTimeHeading = state.waitTimeHeading,
                waitTimeSubHeading = state.waitTimeSubHeading
            )

            // The maze layout reports flash-pass taps with two values. The adapter forwards only
            // the first (the id) and drops the second, matching the one-argument
            // `onFlashPassClick`.
            PoiCategoryType.MAZE -> MazePoiDetails(
                isOpen = state.isUserSignedIn,
                isClosed = state.isInsidePark,
                poiUiModel = poiUiModel,
                elevation = elevation,
                onBack = onBack,
                onFavouriteClick = {
                    onFavouriteClick(poiUiModel.poi?.fimsId.orEmpty(), poiUiModel.poi?.isFavourite ?: false, poiUiModel.poi)
                },
                onNavigate = { onNavigationClick(poiUiModel) },
                onVideoClick = onVideoClick,
                onLaunchUrl = onLaunchUrl,
                onFlashPassClick = { poiId, _ -> onFlashPassClick(poiId) }
            )

            // Dining takes the whole `state` and forwards `onClickOfMFO` unchanged, keeping both
            // its `String` and `Boolean` arguments.
            PoiCategoryType.DINING -> DiningPoiDetails(
                state = state,
                poiUiModel = poiUiModel,
                height = elevation,
                onBack = onBack,
                onFavouriteClick = {
                    onFavouriteClick(poiUiModel.poi?.fimsId.orEmpty(), poiUiModel.poi?.isFavourite ?: false, poiUiModel.poi)
                },
                onNavigate = { onNavigationClick(poiUiModel) },
                onClickOfMFO = onClickOfMFO,
                onLaunchUrl = onLaunchUrl
            )

            // Show details get favourite, navigate and URL callbacks only. Flash-pass, video and
            // login callbacks are not passed here.
            PoiCategoryType.SHOW -> ShowPoiDetails(
                state = state,
                poiUiModel = poiUiModel,
                height = elevation,
                onBack = onBack,
                onFavouriteClick = {
                    onFavouriteClick(poiUiModel.poi?.fimsId.orEmpty(), poiUiModel.poi?.isFavourite ?: false, poiUiModel.poi)
                },
                onNavigate = { onNavigationClick(poiUiModel) },
                onLaunchUrl = onLaunchUrl
            )

            // The shopping layout is given no favourite callback, so this screen forwards no
            // favourite event for shops.
            PoiCategoryType.SHOP -> ShoppingPoiDetails(
                state = state,
                poiUiModel = poiUiModel,
                height = elevation,
                onBack = onBack,
                onNavigate = { onNavigationClick(poiUiModel) },
                onLaunchUrl = onLaunchUrl
            )

            // Arguments here are positional, so they must stay in the same order as
            // `GamePoiDetails`' parameters. The sixth argument is an empty lambda, so whatever the
            // game layout triggers through it does nothing.
            PoiCategoryType.GAME -> GamePoiDetails(
                state,
                poiUiModel,
                elevation,
                onBack,
                { onNavigationClick(poiUiModel) },
                {},
                onLaunchGame,
                onLaunchUrl
            )

            else -> GeneralPoiDetails(
                poiUiModel = poiUiModel,
                height = elevation,
                onBack = onBack,
                onNavigate = { onNavigationClick(poiUiModel) },
                isVisible = state.isInsidePark,
                onLaunchUrl = onLaunchUrl
            )
        }
    }
}
