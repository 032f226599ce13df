package com.alretra.android.home.navigation

import com.alretra.android.core.ui.navigation.Destination
import kotlinx.serialization.Serializable

@Serializable
sealed class HomeDestination : Destination() {

    /**
     * Defaults allow construction without arguments.
     */
    @Serializable
    data class SelectParkList(
        val shouldReplaceStack: Boolean = false,
        val parkId: String = ""
    ) : HomeDestination()

    @Serializable
    data class ParkHome(val productDetailsLink: String= "") : HomeDestination()

    @Serializable
    data object NotificationList : HomeDestination()

    @Serializable
    data class AlgoliaSearch(val query: String = "") : HomeDestination()

    @Serializable
    data class WebViewScreen(val url: String = "") : HomeDestination()
}
