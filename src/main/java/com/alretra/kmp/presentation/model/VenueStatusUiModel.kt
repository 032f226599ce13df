/*
 * Serializable, immutable UI snapshot that pairs venue and POI ids and names with a domain
 * VenueStatus and a fimsId string.
 */
package com.alretra.kmp.presentation.model

import androidx.compose.runtime.Immutable
import com.alretra.kmp.core.domain.pois.model.VenueStatus
import kotlinx.serialization.Serializable

@Serializable
@Immutable
data class VenueStatusUiModel(
    val venueId: Int,
    val poiId: Int,
    val venueName: String,
    val name: String,
    val status: VenueStatus,
    val fimsId: String,
) {
    companion object {
        /**
         * Builds a Closed entry from a fimsId alone. Both ids are zero and both names are empty,
         * so only status and fimsId carry information.
         */
        fun createClosed(fimsId: String) = VenueStatusUiModel(
            venueId = 0,
            poiId = 0,
            venueName = "",
            name = "",
            status = VenueStatus.Closed,
            fimsId = fimsId,
        )
    }
}
