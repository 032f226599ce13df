/*
 * Holds one show's id, location id, name, item list and two time strings as an immutable,
 * serializable value, with a factory for a blank placeholder keyed by location.
 */
package com.alretra.kmp.presentation.model

import androidx.compose.runtime.Immutable
import kotlinx.serialization.Serializable

@Serializable
@Immutable
data class OperatingHourShowUiModel(
    val showId: Int,
    val extLocationID: String,
    val showName: String,
    val items: List<ShowItemUiModel>,
    val showTime: String,
    val showTimeText: String,
) {
    companion object {
        // Builds an empty show entry that only carries the location id.
        fun fromFimsId(fimsId: String): OperatingHourShowUiModel {
            // Zero id, empty strings and empty list mark the placeholder, so two placeholders are
            // equal only when their location ids match.
            return OperatingHourShowUiModel(
                showId = 0,
                extLocationID = fimsId,
                showName = "",
                items = emptyList(),
                showTime = "",
                showTimeText = "",
            )
        }
    }
}
