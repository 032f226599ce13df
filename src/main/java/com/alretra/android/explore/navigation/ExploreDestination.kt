package com.alretra.android.explore.navigation

import com.alretra.android.core.ui.navigation.Destination
import kotlinx.serialization.Serializable
import org.koin.core.component.KoinComponent

@Serializable
sealed class ExploreDestination : Destination(), KoinComponent {
    /**
     * Both arguments have defaults; fimsId defaults to an empty string, not null.
     */
    @Serializable
    data class ExploreList(
        val selectedTab: List<Int> = emptyList(),
        val fimsId: String? = ""
    ) : ExploreDestination()
}
