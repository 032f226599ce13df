/*
 * Holds one composable that renders the rides section with fixed sample data: a single open ride
 * still in its loading state, with favorite icons hidden and no high weather risk.
 */
package com.alretra.android.home.component

import androidx.compose.runtime.Composable
import com.alretra.kmp.home.presentation.parkhome.model.HomeRideUiModel
import com.alretra.kmp.home.presentation.parkhome.model.ParkHomeContent

/**
 * Every callback is a no-op, so taps on a ride, a favorite toggle, dining or see-all do nothing.
 */
val ridesLambda: @Composable () -> Unit = {
    HomeRidesComponent(
        component = ParkHomeContent.HomeRidesComponent(
            id = "",
            isVisible = true,
            sectionTitle = "title",
            moreLabel = "more",
            rides = listOf(
                HomeRideUiModel(
                    id = "",
                    imageUrl = "www.google.com",
                    name = "Marshal Ride",
                    type = "Thrill",
                    isOpen = true,
                    waitTime = "2 min",
                    isLoading = true,
                    isNewRide = false,
                    isDurationBasedWaitTimeVisible = false,
                    isWeatherWarningIconVisible = false
                )
            ),
            isShowFavIconsVisible = false,
            isHighWeatherRisk = false
        ),
        onRideClick = {},
        onToggleFavorite = {},
        onDiningClick = {},
        onSeeAllActivities = {},
    )
}
