/*
 * Combines a source LocationId with a second, intercepting LocationId into one LocationId.
 */
package io.attractions.positioning

import io.attractions.positioning.model.coordinate.LocationId

internal class InterceptingLocationId(
    val source : LocationId,
    val interceptingSource : LocationId,
) : LocationId {
    companion object
}
