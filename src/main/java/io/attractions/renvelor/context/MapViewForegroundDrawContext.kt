/*
 * Gives foreground map drawing one context type that exposes both the per-frame internal context
 * and the terrain drawing context. The Impl data class holds one instance of each and forwards the
 * members of those two interfaces to it through Kotlin class delegation. Callers therefore work
 * with a single object, while the state stays in the two wrapped contexts.
 */
package io.attractions.renvelor.context

import android.graphics.Rect
import android.util.Range
import io.attractions.renvelor.model.coordinate.ScreenPointCoordinate
import io.attractions.renvelor.model.geometry.matrix.Matrix4
import io.attractions.renvelor.model.geometry.vector.Vector2
import io.attractions.renvelor.model.geometry.vector.Vector3
import io.attractions.renvelor.model.map.Bounds
import io.attractions.renvelor.model.map.Building
import io.attractions.renvelor.model.map.CoordinateBounds
import io.attractions.renvelor.model.map.Terrain
import io.attractions.renvelor.model.map.tile.TileIndex
import io.attractions.renvelor.model.opengl.camera.CameraPosition
import io.attractions.renvelor.model.opengl.colortransformation.ColorTransformationMode
import io.attractions.renvelor.model.opengl.colortransformation.Effects
import io.attractions.renvelor.model.opengl.colortransformation.LightsMode
import io.attractions.renvelor.model.opengl.journey.AnimatingJourney
import io.attractions.renvelor.model.opengl.journey.Journey
import io.attractions.renvelor.model.opengl.level.BuildingAndLevel
import io.attractions.renvelor.model.opengl.level.TerrainConfiguration
import io.attractions.renvelor.model.opengl.level.TerrainId
import io.attractions.renvelor.model.opengl.level.TerrainState
import io.attractions.renvelor.model.opengl.locationmarker.AnimatingLocationMarker
import io.attractions.renvelor.model.opengl.shapes.Shape
import io.attractions.renvelor.model.opengl.terrain.TerrainDrawInformation
import io.attractions.renvelor.model.routes.PathNetwork
import io.attractions.renvelor.openGLLayer.texturemanagement.MainThreadTileColorTransformationTicket
import io.attractions.renvelor.openGLLayer.texturemanagement.MainThreadTileTicket
import io.attractions.positioning.model.coordinate.GeographicCoordinate
import io.attractions.positioning.model.coordinate.LevelId
import io.attractions.positioning.model.coordinate.mappoint.MapPoint
import io.attractions.positioning.model.coordinate.projection.MapProjection

/**
 * Declares no members of its own, so a value of this type can be passed wherever either parent
 * interface is expected.
 */
interface MapViewForegroundDrawContext: MapViewFrameContext.Companion.Internal, TerrainDrawContext {
    companion object {
        /**
         * Built from an existing frame context and terrain context; since calls are forwarded by
         * the `by` clauses, later state changes in those objects show through this wrapper. As a
         * data class, its equality and hashCode compare the two wrapped contexts.
         */
        data class Impl(
            val frameContext: MapViewFrameContext.Companion.FrameContextImpl,
            val terrainDrawContext: TerrainDrawContext.Companion.Impl
        ) : MapViewFrameContext.Companion.Internal by frameContext,
            MapViewForegroundDrawContext,
            TerrainDrawContext by terrainDrawContext
    }
}
