/*
 * Stacks the map screen's layers in one Box: the attractions map, a refresh chip, a column of
 * recenter and navigation buttons, and a loading overlay. Later children draw above earlier ones,
 * so the loader covers the map and the buttons. The composable keeps no state of its own. What
 * shows comes from ExploreState and the flags passed in, and every map event and button tap is
 * forwarded to a callback.
 */
package com.alretra.android.explore.screens.map

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.expandVertically
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.scaleIn
import androidx.compose.animation.scaleOut
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Refresh
import androidx.compose.material3.Icon
import androidx.compose.material3.SuggestionChip
import androidx.compose.material3.SuggestionChipDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import com.alretra.android.core.ui.animation.SFMotion
import com.alretra.android.core.ui.components.ContentLoader
import com.alretra.android.core.ui.extensions.clickableIfNotNull
import com.alretra.android.core.ui.theme.Dimens
import com.alretra.android.core.ui.theme.AlreTraTheme
import com.alretra.android.explore.R
import com.alretra.kmp.presentation.model.ExploreState
import com.alretra.kmp.presentation.model.PoiUiModel

/**
 * The sheet and detail flags are passed into the map under different names. isPoiDetailOpen
 * becomes clearSelection, and isSheetOpen becomes isMultiSelect. initialZoom is passed as
 * zoomRatio and initialTilt as bottomInset, and both default to 0.
 */
@Composable
internal fun ExploreMapContent(
    modifier: Modifier,
    hideMap: Boolean,
    state: ExploreState,
    onPoiDetailClick: (PoiUiModel) -> Unit,
    onMapLoading: (Boolean) -> Unit,
    onMapRefresh: () -> Unit,
    onMapDownloadSuccess: (Boolean) -> Unit,
    onParkingClick: () -> Unit,
    onMapScreenClick: () -> Unit,
    isPoiDetailOpen: Boolean,
    onCloseSheetPressedHandled: () -> Unit,
    isSheetOpen: Boolean,
    onMapGesture: () -> Unit,
    onRecenterMap: () -> Unit,
    initialZoom: Float = 0f,
    initialTilt: Float = 0f,
) {
    Box(modifier = modifier.fillMaxSize()) {
        // The map is composed only when it is not hidden and mapId has more than one character, so
        // an empty or one-character id shows no map. Removing it from composition also drops its
        // state. state.navigatePoi is passed to the map as highlightedPoi.
        if (!hideMap && state.mapId.length > 1) {
            AttractionsMap(
                mapId = state.mapId,
                onMapDownloaded = onMapDownloadSuccess,
                onMapLoading = onMapLoading,
                onPoiSelected = onPoiDetailClick,
                filterPois = state.filterPois,
                selectedPoi = state.selectedPoi,
                highlightedPoi = state.navigatePoi,
                onMapScreenClick = onMapScreenClick,
                clearSelection = isPoiDetailOpen,
                onCloseSheetPressedHandled = onCloseSheetPressedHandled,
                isMultiSelect = isSheetOpen,
                onMapGesture = onMapGesture,
                zoomRatio = initialZoom,
                bottomInset = initialTilt,
            )
        }

        // Top-center chip that scales and fades in whenever state.showMapRefresh is true. Tapping
        // it calls onMapRefresh. It uses the theme's error colors, with onError for both the label
        // and the icon tint.
        AnimatedVisibility(
            visible = state.showMapRefresh,
            modifier = Modifier.align(Alignment.TopCenter),
            enter = scaleIn() + fadeIn(),
            exit = scaleOut() + fadeOut()
        ) {
            SuggestionChip(
                onClick = onMapRefresh,
                label = {
                    Text(text = "Does this map need updating?")
                },
                modifier = Modifier.padding(
                    horizontal = Dimens.Size18dp,
                    vertical = Dimens.Size36dp
                ),
                icon = {
                    Icon(
                        imageVector = Icons.Rounded.Refresh,
                        contentDescription = "Refresh Map Icon",
                        tint = AlreTraTheme.colorScheme.onError
                    )
                },
                shape = CircleShape,
                colors = SuggestionChipDefaults.suggestionChipColors(
                    containerColor = AlreTraTheme.colorScheme.error,
                    labelColor = AlreTraTheme.colorScheme.onError
                )
            )
        }


        // The recenter button shows only while the user is inside the park and no sheet is open.
        // For example, with isInsidePark true and isSheetOpen true, it is hidden.
        val showRecenterButton = state.isInsidePark && !isSheetOpen
        Column(
            modifier = Modifier
                .align(Alignment.TopEnd)
                .padding(
                    horizontal = Dimens.Size18dp,
                    vertical = Dimens.Size36dp
                ),
            verticalArrangement = Arrangement.spacedBy(Dimens.Size12dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Enter and exit both use the same bouncy spring for scale, size and fade. The
            // vertical expand and shrink let the navigation button below slide smoothly as the
            // recenter button appears or disappears.
            AnimatedVisibility(
                visible = showRecenterButton,
                enter = scaleIn(SFMotion.Spring.bouncySpring()) +
                        expandVertically(SFMotion.Spring.bouncySpring()) +
                        fadeIn(SFMotion.Spring.bouncySpring()),
                exit = scaleOut(SFMotion.Spring.bouncySpring()) +
                        shrinkVertically(SFMotion.Spring.bouncySpring()) +
                        fadeOut(SFMotion.Spring.bouncySpring())
            ) {
                Image(
                    painter = painterResource(id = R.drawable.recenter),
                    contentDescription = "Recenter Map",
                    modifier = Modifier.clickableIfNotNull(onRecenterMap)
                )
            }

            // The navigation button is always shown, and tapping it calls onParkingClick.
            Image(
                painter = painterResource(id = R.drawable.navigation),
                contentDescription = "Navigation",
                modifier = Modifier.clickableIfNotNull(onParkingClick)
            )
        }

        // Drawn last, so the centered loader with its own background sits above the map and the
        // buttons while the map is loading.
        if (state.isMapLoading) {
            ContentLoader(
                modifier = Modifier
                    .align(Alignment.Center)
                    .background(AlreTraTheme.colorScheme.background),
                text = stringResource(R.string.setup_shimmer_map_loading)
            )
        }
    }
}
