package io.attractions.positioning.model.coordinate

/**
 * Not sealed, so other types may implement it. Every LocationResponse is also a
 * LocationResponseOnMap.
 */
interface LocationResponse : LocationResponseOnMap {
    data object Pending : LocationResponse

    data object NotPermitted : LocationResponse
}
