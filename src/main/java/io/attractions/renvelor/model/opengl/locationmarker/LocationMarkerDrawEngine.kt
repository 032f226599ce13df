/*
 * Draws every animating location marker in three layers, in this order: an accuracy circle, a
 * bearing beam and the marker dot. One Marker, one HorizontalAccuracyIndicator and one
 * BearingIndicator are built with the engine and shared by every marker in every call. Each layer
 * follows the same GL sequence. It activates the program, binds the mesh, points the position
 * attribute at x,y float pairs and sets the matrix and colour uniforms. It then issues an indexed
 * triangle draw and finally disables the attribute and unbinds the buffers.
 */
package io.attractions.renvelor.model.opengl.locationmarker

import io.attractions.renvelor.model.opengl.shader.Shader
import android.content.Context
import android.opengl.GLES20
import io.attractions.renvelor.context.MapViewBackgroundDrawContext
import io.attractions.renvelor.model.color.Color4
import io.attractions.renvelor.model.geometry.matrix.Matrix4
import io.attractions.renvelor.model.geometry.vector.Vector3
import io.attractions.renvelor.model.opengl.data.Mesh
import io.attractions.renvelor.model.opengl.garbage.GarbageCollector
import kotlin.math.max
import kotlin.math.min

class LocationMarkerDrawEngine(
    garbageCollector: GarbageCollector,
    context: Context
) {

    /**
     * Marker's shader is created through a LazyProperty delegate. It is first read inside
     * drawMarkers, while GL calls are being made.
     */
    internal val marker = Marker(garbageCollector, context)
    internal val horizontalAccuracyIndicator = HorizontalAccuracyIndicator(garbageCollector, context)
    internal val bearingIndicator = BearingIndicator(garbageCollector, context)

    /**
     * The opacity argument multiplies every alpha that is set here. The map position of each layer
     * comes from mapZoom through getWorldDistance and geographicToWorld. An empty list issues no
     * GL calls.
     */
    fun drawMarkers(
        mapViewContext: MapViewBackgroundDrawContext,
        mapZoom: Double,
        opacity: Float,
        locationMarkers: List<AnimatingLocationMarker>
    ) {
        // The foreground context supplies the view-projection matrix, the density and the dp
        // conversions that all three layers use.
        val foregroundContext = mapViewContext.mapViewForegroundDrawContext

        for (locationMarker in locationMarkers) {
            // These local functions capture the current loop's locationMarker, so each call draws
            // only that marker.
            fun drawHorizontalAccuracyIndicator() {
                horizontalAccuracyIndicator.shader.useProgram()

                horizontalAccuracyIndicator.mesh.bindBuffers()

                GLES20.glEnableVertexAttribArray(horizontalAccuracyIndicator.shader.positionLocation)
                // The stride is 2 * (4 / 1) = 8 bytes, one x,y float pair per vertex, starting at
                // offset 0 of the bound vertex buffer.
                GLES20.glVertexAttribPointer(
                    horizontalAccuracyIndicator.shader.positionLocation,
                    2,
                    GLES20.GL_FLOAT,
                    false,
                    2 * (Float.SIZE_BYTES / Byte.SIZE_BYTES),
                    0
                )

                // Converts a 2 dp border to pixels; for example, a density of 3 gives 6.
                val lineWidth = 2 * foregroundContext.density
                val geographicCoordinate = locationMarker.location.geographicCoordinate

                val color = locationMarker.color4
                val scaleAtLocation =
                    mapViewContext.getWorldDistance(geographicCoordinate, mapZoom)
                val locationWorldCoordinate =
                    mapViewContext.geographicToWorld(geographicCoordinate, scaleAtLocation)
                // Turns the location's geographicAccuracy into a world-space distance at this
                // coordinate. The model matrix scales the indicator mesh by this value.
                val meterAccuracyScale = mapViewContext.getWorldDistance(geographicCoordinate, locationMarker.location.geographicAccuracy).toFloat()
                val modelMatrix = Matrix4.translation(locationWorldCoordinate)
                    .multiply(Matrix4.scale(meterAccuracyScale))

                horizontalAccuracyIndicator.shader.apply {
                    Shader.setUniformMatrix4(modelMatrixLocation, modelMatrix.matrixData)
                    Shader.setUniformMatrix4(
                        viewProjectionMatrixLocation,
                        foregroundContext.viewProjectionMatrix.matrixData
                    )
                    // The fill uses the marker colour at 15% of opacity, so an opacity of 1 gives
                    // an alpha of 0.15. The border is white at 0.8 × opacity.
                    Shader.setUniformVector4(
                        circleColorLocation,
                        Color4.withAlpha(color, opacity * 0.15f).asFloatArray
                    )
                    Shader.setUniformVector4(
                        borderColorLocation,
                        Color4(1f, 1f, 1f, opacity * 0.8f).asFloatArray
                    )
                    GLES20.glUniform1f(borderWidthPixelsLocation, lineWidth)
                    // Divides the world radius by dpToWorldScale and multiplies by density to get
                    // pixels. For example, 300 / 2 × 2 = 300.
                    GLES20.glUniform1f(radiusPixelsLocation, meterAccuracyScale / foregroundContext.dpToWorldScale * foregroundContext.density)
                }

                // Indices are read as unsigned shorts from offset 0 of the element buffer that
                // bindBuffers bound.
                GLES20.glDrawElements(
                    GLES20.GL_TRIANGLES,
                    horizontalAccuracyIndicator.mesh.indexCount,
                    GLES20.GL_UNSIGNED_SHORT,
                    0
                )

                // Disabling the attribute and unbinding the buffers returns GL to the state that
                // the next layer's setup expects.
                GLES20.glDisableVertexAttribArray(horizontalAccuracyIndicator.shader.positionLocation)

                Mesh.unbindBuffers()
            }

            fun drawBearingDirectionIndicator() {
                bearingIndicator.shader.useProgram()

                bearingIndicator.mesh.bindBuffers()

                GLES20.glEnableVertexAttribArray(bearingIndicator.shader.positionLocation)
                GLES20.glVertexAttribPointer(
                    bearingIndicator.shader.positionLocation,
                    2,
                    GLES20.GL_FLOAT,
                    false,
                    2 * (Float.SIZE_BYTES / Byte.SIZE_BYTES),
                    0
                )

                val geographicLocation = locationMarker.location.geographicCoordinate
                val mapScaleAtLocation = mapViewContext.getWorldDistance(geographicLocation, mapZoom)
                val worldLocation = mapViewContext.geographicToWorld(geographicLocation, mapScaleAtLocation)
                val bearingDegreesFromNorth = locationMarker.location.bearing
                // Subtracts 90° so the angle is measured from east instead of north. A bearing of
                // 90 gives 0 rad, and a bearing of 0 gives -π/2.
                val bearingRadiansFromEast = Math.toRadians(bearingDegreesFromNorth - 90.0)
                val bearingAccuracyDegrees = locationMarker.location.bearingAccuracyDegrees
                val minimumAccuracyDegrees = 15.0
                // Clamps the beam width to the range 15..90 degrees. For example, 5 becomes 15, 40
                // stays 40 and 120 becomes 90.
                val appliedAccuracy = max(min(bearingAccuracyDegrees, 90.0), minimumAccuracyDegrees)
                val beamRadians = Math.toRadians(appliedAccuracy).toFloat()

                // The beam is sized from a constant 60 dp and does not depend on the accuracy. Its
                // width reaches the shader only through beamRadians.
                val modelMatrix = Matrix4.translation(worldLocation)
                    .multiply(Matrix4.rotationAround(Vector3(0f, 0f, 1f), bearingRadiansFromEast.toFloat()))
                    .multiply(Matrix4.scale(foregroundContext.dpToPx(60)))

                val color = locationMarker.color4

                bearingIndicator.shader.apply {
                    Shader.setUniformMatrix4(modelMatrixLocation, modelMatrix.matrixData)
                    Shader.setUniformMatrix4(
                        viewProjectionMatrixLocation,
                        foregroundContext.viewProjectionMatrix.matrixData
                    )
                    Shader.setUniformVector4(
                        colorLocation,
                        Color4.withAlpha(color, opacity).asFloatArray
                    )
                    GLES20.glUniform1f(accuracyAngleRadiansLocation, beamRadians)
                }

                GLES20.glDrawElements(
                    GLES20.GL_TRIANGLES,
                    bearingIndicator.mesh.indexCount,
                    GLES20.GL_UNSIGNED_SHORT,
                    0
                )

                GLES20.glDisableVertexAttribArray(bearingIndicator.shader.positionLocation)

                Mesh.unbindBuffers()
            }

            fun drawMarker() {
                val geographicLocation = locationMarker.location.geographicCoordinate
                val geographicScaleAtLocation = mapViewContext.getWorldDistance(geographicLocation, mapZoom)
                val markerWorldCoordinate = mapViewContext.geographicToWorld(geographicLocation, geographicScaleAtLocation)
                // The dot's model scale is a constant 15 dp, and radiusPixels below uses the same
                // 15 × density.
                val modelMatrix = Matrix4.translation(markerWorldCoordinate)
                    .multiply(Matrix4.scale(foregroundContext.dpToPx(15)))

                marker.shader.useProgram()

                marker.mesh.bindBuffers()

                GLES20.glEnableVertexAttribArray(marker.shader.positionLocation)
                GLES20.glVertexAttribPointer(
                    marker.shader.positionLocation,
                    2,
                    GLES20.GL_FLOAT,
                    false,
                    2 * (Float.SIZE_BYTES / Byte.SIZE_BYTES),
                    0
                )

                val color = locationMarker.color4

                marker.shader.apply {
                    Shader.setUniformMatrix4(modelMatrixLocation, modelMatrix.matrixData)
                    Shader.setUniformMatrix4(
                        viewProjectionMatrixLocation,
                        foregroundContext.viewProjectionMatrix.matrixData
                    )
                    Shader.setUniformVector4(
                        circleColorLocation,
                        Color4.withAlpha(color, opacity).asFloatArray
                    )
                    Shader.setUniformVector4(
                        borderColorLocation,
                        Color4(1f, 1f, 1f, opacity).asFloatArray
                    )
                    GLES20.glUniform1f(radiusPixelsLocation, 15 * foregroundContext.density)
                    // The shadow is black at a quarter of opacity, so it fades together with the
                    // dot.
                    Shader.setUniformVector4(
                        shadowColorLocation,
                        Color4(0f, 0f, 0f, 0.25f * opacity).asFloatArray
                    )
                    // Marker.transparentColor is a fully transparent constant that all markers
                    // share.
                    Shader.setUniformVector4(transparentColorLocation, Marker.transparentColor.asFloatArray)
                }

                GLES20.glDrawElements(
                    GLES20.GL_TRIANGLES,
                    marker.mesh.indexCount,
                    GLES20.GL_UNSIGNED_SHORT,
                    0
                )

                GLES20.glDisableVertexAttribArray(marker.shader.positionLocation)

                Mesh.unbindBuffers()
            }

            // The accuracy circle is issued first and the dot last, so the dot's draw comes after
            // the other two layers.
            drawHorizontalAccuracyIndicator()

            drawBearingDirectionIndicator()

            drawMarker()
        }
    }
}
