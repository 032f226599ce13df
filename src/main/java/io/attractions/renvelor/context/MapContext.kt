package io.attractions.renvelor.context

import io.attractions.renvelor.model.map.Building
import io.attractions.renvelor.model.map.CoordinateBounds
import io.attractions.renvelor.model.map.Terrain
import io.attractions.renvelor.model.opengl.colortransformation.ColorTransformationMode
import io.attractions.renvelor.model.opengl.colortransformation.LightsMode
import io.attractions.renvelor.model.opengl.level.BuildingAndLevel
import io.attractions.renvelor.model.opengl.level.TerrainId
import io.attractions.renvelor.model.routes.PathNetwork
import io.attractions.positioning.model.coordinate.GeographicCoordinate
import io.attractions.positioning.model.coordinate.LevelId
import io.attractions.positioning.model.coordinate.mappoint.MapPoint
import io.attractions.positioning.model.coordinate.projection.MapProjection
import io.attractions.utils.LazyProperty
import kotlin.math.max
import kotlin.math.min

/**
 * Describes a map: its bounds, terrains, buildings, projection, path network and rendering modes.
 */
interface MapContext {

    /**
     * The bounds of this map.
     */
    val coordinateBounds: CoordinateBounds<MapPoint>

    /**
     * The map's default terrain.
     */
    val defaultTerrain: Terrain

    /**
     * The buildings on this map.
     */
    val buildings: Set<Building>

    /**
     * Configuration structure for path-finding algorithm
     */
    val pathNetwork: PathNetwork?

    /**
     * Projection used to convert geographic coordinates into map points.
     */
    val mapProjection: MapProjection

    /**
     * Describes whether colour-transformation or lighting effects are enabled, and their configuration.
     */
    val colorTransformationMode: ColorTransformationMode?

    val lightsMode: LightsMode?

    companion object {

        // create always sets authorized to true. copyWithoutAuthorization gives the same data with
        // it set to false.
        internal fun create(
            coordinateBounds: CoordinateBounds<MapPoint>,
            defaultTerrain: Terrain,
            auxiliaryTerrains: Map<TerrainId.Auxiliary, Terrain>,
            buildings: Set<Building>,
            mapProjection: MapProjection,
            pathNetwork: PathNetwork?,
            colorTransformationMode: ColorTransformationMode?,
            lightsMode: LightsMode?
        ) = Impl(
            coordinateBounds,
            defaultTerrain,
            auxiliaryTerrains,
            buildings,
            mapProjection,
            pathNetwork,
            colorTransformationMode,
            lightsMode,
            true
        )

        // As a data class, equality includes authorized, so an authorized context never equals its
        // unauthorized copy.
        data class Impl(
            override val coordinateBounds: CoordinateBounds<MapPoint>,
            override val defaultTerrain: Terrain,
            val auxiliaryTerrains: Map<TerrainId.Auxiliary, Terrain>,
            override val buildings: Set<Building>,
            override val mapProjection: MapProjection,
            override val pathNetwork: PathNetwork?,
            override val colorTransformationMode: ColorTransformationMode?,
            override val lightsMode: LightsMode?,
            val authorized: Boolean
        ) : Internal {

            // Midpoint of the map bounds, computed on first access
            override val boundsCentre: MapPoint by LazyProperty {
                // Midpoint of the two corners on each axis, e.g. bounds (0,0) to (100,50) give
                // (50,25).
                MapPoint(
                    (coordinateBounds.topLeft.x + coordinateBounds.bottomRight.x) / 2,
                    (coordinateBounds.topLeft.y + coordinateBounds.bottomRight.y) / 2
                )
            }

            override fun toMapPoint(geographicCoordinate: GeographicCoordinate)
                    : MapPoint =
                mapProjection.project(geographicCoordinate)

            // Every other field is passed by the same reference, and this copy works out its own
            // boundsCentre on first access.
            override fun copyWithoutAuthorization(): Internal = Impl(
                coordinateBounds,
                defaultTerrain,
                auxiliaryTerrains,
                buildings,
                mapProjection,
                pathNetwork,
                colorTransformationMode,
                lightsMode,
                false
            )

            override val isAuthorized
                get() = authorized

            override fun copyAsInternal(): Internal = copy()

            // Built once when the object is constructed. Later changes to the map passed as
            // auxiliaryTerrains show through auxiliaryTerrains but not here.
            override val terrains: Map<TerrainId, Terrain> = mapOf(
                TerrainId.Default to defaultTerrain
            ) + auxiliaryTerrains

            // Buildings are searched in the set's iteration order, and the first building with a
            // level matching levelId wins. Returns null when no level matches.
            override fun findBuildingAndLevel(
                levelId: LevelId
            ): BuildingAndLevel? = buildings.firstNotNullOfOrNull {
                it.levels.firstOrNull { level -> level.levelId == levelId }?.let { level ->
                    BuildingAndLevel(it, level)
                }
            }

            // Each axis is clamped on its own into the range from topLeft to bottomRight. With
            // bounds (0,0) to (100,50), the point (120,-5) becomes (100,0). If a topLeft
            // coordinate is greater than the bottomRight one, that axis always comes out as the
            // bottomRight value.
            override fun clampToBounds(position: MapPoint): MapPoint =
                MapPoint(
                    min(max(position.x, coordinateBounds.topLeft.x), coordinateBounds.bottomRight.x),
                    min(max(position.y, coordinateBounds.topLeft.y), coordinateBounds.bottomRight.y)
                )
        }

        interface Internal : MapContext {

            val boundsCentre: MapPoint

            /**
             * All terrains of this map, the default one included, keyed by their [TerrainId].
             */
            val terrains: Map<TerrainId, Terrain>

            /**
             * Convert a [GeographicCoordinate] into an internal [MapPoint].
             */
            fun toMapPoint(geographicCoordinate: GeographicCoordinate): MapPoint

            /**
             * Copy this MapContext with [isAuthorized] set to `false`
             */
            fun copyWithoutAuthorization(): Internal

            /**
             * A copy of this context with the same data.
             */
            fun copyAsInternal(): Internal

            /**
             * Whether this map context is authorized.
             */
            val isAuthorized: Boolean

            /**
             * Find a [BuildingAndLevel] pair by a [LevelId].
             *
             * @param levelId of the BuildingAndLevel to find.
             * @return the BuildingAndLevel pair if found, `null` otherwise.
             */
            fun findBuildingAndLevel(levelId: LevelId): BuildingAndLevel?

            /**
             * Ensure the internally stored position is within the bounds of this map context.
             *
             * If the position is already within the bounds, this function will return it unchanged.
             * Otherwise, it will move the position to the nearest point on the boundary of the allowed `MapPoint` coordinates.
             */
            fun clampToBounds(position: MapPoint): MapPoint
        }
    }

}
