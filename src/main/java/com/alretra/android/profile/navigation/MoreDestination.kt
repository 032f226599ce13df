/*
 * Lists the screens the profile "More" section can navigate to, as one sealed, serializable family
 * of Destination subtypes. Argument-free screens are data objects, and screens that need input are
 * data classes whose fields are serialized with the destination.
 */
package com.alretra.android.profile.navigation

import com.alretra.android.core.ui.navigation.Destination
import com.alretra.kmp.profile.presentation.favourite.model.FavouriteFilterType
import kotlinx.serialization.Serializable

@Serializable
sealed class MoreDestination : Destination() {
    @Serializable
    data object SettingsAndHelpScreen : MoreDestination()

    /**
     * Both title and url are required, with no defaults.
     */
    @Serializable
    data class WebViewScreen(val title: String, val url: String) : MoreDestination()

    @Serializable
    data object AddRemoveFavoriteParks : MoreDestination()

    /**
     * Both fields have defaults, so it can be created with no arguments.
     */
    @Serializable
    data class MyParkFavourites(
        val parkId: String = "",
        val filterType: FavouriteFilterType = FavouriteFilterType.NONE,
    ) : MoreDestination()

    @Serializable
    data object MyFavouriteParkList : MoreDestination()

    @Serializable
    data object ParkNotification : MoreDestination()

    @Serializable
    data object About : MoreDestination()

    @Serializable
    data object EditFavouriteParkScreen : MoreDestination()

    @Serializable
    data object MyAccountUserProfile : MoreDestination()

    @Serializable
    data object FindMyParking : MoreDestination()

    @Serializable
    data object NotificationPreferences : MoreDestination()
}
