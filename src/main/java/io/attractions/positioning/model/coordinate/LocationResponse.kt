package io.attractions.positioning.model.coordinate

/**
 * Pending, NotPermitted or a Location. Every LocationResponse is also a LocationResponseOnMap.
 */
sealed interface LocationResponse : LocationResponseOnMap {
    data object Pending : LocationResponse

    data object NotPermitted : LocationResponse
}
