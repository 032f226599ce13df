/*
 * Turns a coordinate provider into an animating destination. It resolves the provider against a
 * map of known locations and places the result on the default terrain. Equality and hashing depend
 * only on the coordinate provider.
 */
package io.attractions.renvelor.model.coordinate

import io.attractions.renvelor.context.MapViewContext
import io.attractions.renvelor.model.opengl.level.TerrainId
import io.attractions.positioning.model.coordinate.GeographicCoordinateProvider

/**
 * Resolves a coordinate provider to a destination on the default terrain
 */
public data class DestinationProvider(
    val coordinate: GeographicCoordinateProvider,
) {
    /**
     * Returns null when the provider cannot be resolved, for example a LocationId that has no
     * entry in locations. Otherwise it copies the animating flag through.
     */
    public fun findDestination(
        mapContext: MapViewContext.Companion.Internal,
        locations: LinkedHashMap<GeographicCoordinateProvider, AnimatingLocation>
    ): AnimatingDestination? = coordinate
        .resolveAnimatingCoordinate(locations)
        ?.let {
            // Every resolved destination gets the default terrain, whatever its coordinate is.
            val terrainId = TerrainId.Default
            AnimatingDestination(
                destination = Destination(
                    coordinate = it.geographicCoordinate,
                    terrainId = terrainId
                ),
                animating = it.animating
            )
        }

    /**
     * This hash uses only coordinate, as the data-class equals does, so objects that are equal
     * also have equal hashes.
     */
    override fun hashCode(): Int = coordinate.hashCode() * 31

    override fun toString(): String = "DestinationProvider(coordinate=$coordinate, levelId=null)"
}
