/*
 * Renders map frames into an Android Surface with OpenGL ES 2.0 on a dedicated HandlerThread.
 * Callers post DrawFrame, SurfaceChanged or SurfaceDestroyed payloads to drawHandler. The first
 * message to arrive creates the GL engine through ensureComplete, and the result, success or
 * error, is kept in engineState. A frame clears to a derived background color, then walks the
 * terrains grouped by z position. For each group it draws tile quads, then stroke meshes for
 * shapes, cached per subpath, then the map-layers bitmap above the last group, then location
 * markers. It then swaps buffers, disposes queued GL objects, runs the completion runnables and
 * notifies MapView on the main thread.
 */
package io.attractions.renvelor

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.PorterDuff
import android.opengl.EGL14
import android.opengl.GLES20
import android.opengl.GLUtils
import android.os.Handler
import android.os.HandlerThread
import android.os.Looper
import android.util.Log
import android.view.Surface
import io.attractions.renvelor.androidLayer.MapLayersDrawEngine
import io.attractions.renvelor.annotations.BackgroundDrawThread
import io.attractions.renvelor.context.MapViewBackgroundDrawContext
import io.attractions.renvelor.model.color.Color3
import io.attractions.renvelor.model.color.Color4
import io.attractions.renvelor.model.geometry.line.Line
import io.attractions.renvelor.model.geometry.vector.Vector2
import io.attractions.renvelor.model.map.tile.TileIndex
import io.attractions.renvelor.model.opengl.data.Mesh
import io.attractions.renvelor.model.opengl.level.TerrainId
import io.attractions.renvelor.model.opengl.locationmarker.AnimatingLocationMarker
import io.attractions.renvelor.model.opengl.shapes.MeshAndRootTile
import io.attractions.renvelor.model.opengl.shapes.PathGraphicMeshGenerator
import io.attractions.renvelor.model.opengl.shapes.PathGraphicMeshGenerator.IntermediateSubpath
import io.attractions.renvelor.model.opengl.shapes.RelativePosition
import io.attractions.renvelor.model.opengl.shader.Shader
import io.attractions.renvelor.openGLLayer.texturemanagement.TicketManager
import io.attractions.renvelor.model.opengl.terrain.TerrainDrawInformation
import io.attractions.renvelor.model.opengl.terrain.TerrainsDrawEngine
import io.attractions.renvelor.model.opengl.utility.OpenGLUtils
import io.attractions.renvelor.model.utils.lerpClamped
import io.attractions.renvelor.model.utils.mixColors
import io.attractions.renvelor.openGLLayer.MapGLDrawEngine
import io.attractions.positioning.model.coordinate.mappoint.MapPoint
import io.attractions.utils.scaleForZoomLevel
import kotlin.random.Random
import tiling.TileTransform

/**
 * Owns one draw thread and its handler per Surface. The thread starts when the instance is built,
 * but the GL engine is only created when the first message is handled.
 */
class BackgroundDrawEngine(
  val mapView: MapView,
  val surface: Surface,
) {

  /**
   * Lifecycle of the lazily created GL engine. It stays Pending until ensureComplete succeeds or
   * catches an IllegalArgumentException. After that it is a Complete value, which ensureComplete
   * returns unchanged on every later call, so a failed creation is not retried.
   */
  sealed interface MapGLDrawEngineState {
    data object Pending : MapGLDrawEngineState

    sealed interface Complete : MapGLDrawEngineState {
      data class Success(
        val mapGLDrawEngine: MapGLDrawEngine,
      ) : Complete
      data class Error(
        val exception: IllegalArgumentException,
      ) : Complete
    }
  }

  /**
   * Written by ensureComplete and read again on every handled message to decide whether the GL
   * engine exists.
   */
  var engineState: MapGLDrawEngineState = MapGLDrawEngineState.Pending

  /**
   * Started immediately because drawHandler, initialised below, takes drawThread.looper, and a
   * HandlerThread has no looper before start. The random prefix gives each instance's thread a
   * different name.
   */
  val drawThread = HandlerThread("${Random.nextInt()}MVDraw").also { it.start() }

  /**
   * Payloads travel in android.os.Message.obj. The handler's hasMessages checks compare against
   * message.what, so they only find queued messages whose what equals this type.
   */
  sealed class Message(val type: Int) {

    companion object

    /**
     * drawFinishedRunnables are run on the draw thread once this frame, or a later frame that
     * replaced it, has been handled.
     */
    data class DrawFrame(
      val mapViewBackgroundDrawContext: MapViewBackgroundDrawContext,
      val drawFinishedRunnables: List<Runnable>?
    ) : Message(type = 0)

    data class SurfaceChanged(
      val width: Int,
      val height: Int,
    ) : Message(type = 1)

    data object SurfaceDestroyed : Message(type = 2)

  }

  /**
   * ensureComplete is private and only called from handleMessage, so the engine and its EGL
   * context are created on this thread, and every GLES20 call in this file runs here as well.
   */
  val drawHandler = object : Handler(drawThread.looper) {

    // Makes the first drawn frame log once, and only once, per handler.
    var logged = false

    // Used to hand frame-drawn and frame-skipped notifications back to MapView on the main thread.
    private val mainHandler = Handler(Looper.getMainLooper())
    // Completion runnables of skipped frames. They are kept here until the next frame that is not
    // skipped, and they run before that frame's own runnables.
    private val pendingRunnables = arrayListOf<Runnable>()

    @BackgroundDrawThread
    override fun handleMessage(message: android.os.Message) {
      // Any obj that is not one of the sealed Message types throws, which ends the draw thread.
      val msg = message.obj as? Message
        ?: throw Exception("BackgroundDrawer | Unknown message received: ${message.what}, ${message.obj}")

      when (msg) {
        is Message.DrawFrame -> {
          // Latest frame wins. If another message with the same what is still queued, this frame
          // is dropped and its runnables are deferred. Example: with three DrawFrame messages
          // queued, the first two are skipped and the third draws and then runs the runnables of
          // all three.
          if (hasMessages(message.what)) {
            Log.w("BackgroundDrawHandler", "Skipping frame")
            if (msg.drawFinishedRunnables != null) {
              pendingRunnables.addAll(msg.drawFinishedRunnables)
            }
            mainHandler.post { mapView.handleFrameSkipped(msg) }
          } else {
            if (!logged) {
              MapView.log("MapView | BackgroundDrawHandler | drawFrame")
              logged = true
            }
            // Creates the engine on the first frame if no earlier message has done so.
            when (val complete = ensureComplete()) {
              is MapGLDrawEngineState.Complete.Success -> {
                val mapGLDrawEngine = complete.mapGLDrawEngine
                val context = msg.mapViewBackgroundDrawContext
                val foregroundContext = context.mapViewForegroundDrawContext
                val preparedTerrain = foregroundContext.terrain
                val backgroundColor = Color4(preparedTerrain.backgroundColor)

                // Applies the Default terrain's mix color to the background. Its alpha is both the
                // mix weight and an alpha multiplier, so a background alpha of 1.0 with a mix
                // alpha of 0.5 ends up at alpha 0.5. Without a Default terrain, the background is
                // used unchanged.
                val defaultTerrainMixColor = foregroundContext.terrainsToDraw
                  .firstOrNull { it.terrainId == TerrainId.Default }?.mixColor
                val backgroundColorWithDefaultMix = defaultTerrainMixColor?.run {
                  Color4(
                    rgb = mixColors(a = backgroundColor.rgb, b = rgb, t = alpha),
                    alpha = backgroundColor.alpha * alpha
                  )
                } ?: backgroundColor

                val tileColorTransformation = preparedTerrain.tileColorTransformation
                // Each channel is looked up separately with sampleColor at the current phase, and
                // only the matching component of each result is kept. When either the
                // transformation or the phase is null, the mixed color is used as it is.
                val backgroundColorWithTileColorTransformation = tileColorTransformation?.run {
                  val frameIndex = foregroundContext.effects.colorTransformationPhase
                  if (frameIndex != null) {
                    val index = frameIndex.toFloat()
                    Color4(
                      rgb = backgroundColorWithDefaultMix.rgb.run {
                        Color3(
                          red = sampleColor(index, red).red,
                          green = sampleColor(index, green).green,
                          blue = sampleColor(index, blue).blue,
                        )
                      },
                      alpha = backgroundColorWithDefaultMix.alpha,
                    )
                  } else null
                } ?: backgroundColorWithDefaultMix

                // If the map is not ready yet, draw the background in grayscale.
                val clearColor = if (!foregroundContext.mapContext.isAuthorized) {
                  // Plain channel average, so (0.9, 0.6, 0.3) becomes a gray of 0.6. Alpha is
                  // kept.
                  val brightness = backgroundColorWithTileColorTransformation.run { (red + green + blue) / 3 }
                  Color4(brightness, brightness, brightness, backgroundColorWithTileColorTransformation.alpha)
                } else backgroundColorWithTileColorTransformation

                GLES20.glClearColor(
                  clearColor.red, clearColor.green, clearColor.blue, clearColor.alpha
                )
                // Only the color buffer is cleared. Everything below is drawn over this clear
                // color, and tiles that are not loaded leave it visible.
                GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT)

                val terrainsDrawEngine = mapGLDrawEngine.terrainsDrawEngine

                val shapesCache = terrainsDrawEngine.shapesCache

                // Terrains are sorted by zIndex and then grouped by currentZPosition.
                // LinkedHashMap keeps first-seen order, so a group sits where its lowest zIndex
                // puts it. Example: zIndex 0 at z 1.0, zIndex 1 at z 2.0 and zIndex 2 at z 1.0
                // give the groups [1.0: first, third] and [2.0: second].
                val sortedTerrains = foregroundContext.terrainsToDraw.sortedBy { it.zIndex }

                val terrainsWithZPosition = LinkedHashMap<Double, ArrayList<TerrainDrawInformation>>()
                sortedTerrains.forEach { terrain ->
                  terrainsWithZPosition.getOrPut(terrain.currentZPosition) { arrayListOf() }
                    .add(terrain)
                }

                // Every subpath becomes its own ShapeToDraw carrying its shape's color and width.
                // The when below has only an else branch, so every shape is handled the same way.
                val mapShapes = arrayListOf<TerrainsDrawEngine.ShapeToDraw>()

                // Collect the map shapes
                foregroundContext.shapes.forEach { shape ->
                  when (shape) {
                    else -> {
                      shape.path.subpaths.forEach { subpath ->
                        mapShapes += TerrainsDrawEngine.ShapeToDraw(
                          subpath = subpath,
                          strokeColor = shape.color,
                          strokeWidth = shape.width
                        )
                      }
                    }
                  }
                }

                // Only the selected routes of each animating journey contribute shapes.
                val journeyShapes = arrayListOf<TerrainsDrawEngine.ShapeToDraw>()

                // Collect the shapes of the journeys
                foregroundContext.animatingJourneys.values.forEach { journeyContext ->
                  journeyContext.selectedAnimatingShapedRoutes.forEach { shapedRouteContext ->
                    shapedRouteContext.shapes.forEach { shape ->
                      shape.path.subpaths.forEach { subpath ->
                        journeyShapes += TerrainsDrawEngine.ShapeToDraw(
                          subpath = subpath,
                          strokeColor = shape.color,
                          strokeWidth = shape.width
                        )
                      }
                    }
                  }
                }

                val userDrawnShapes = mapShapes + journeyShapes

                // Groups shapes by the terrain of their subpath. Insertion order puts map shapes
                // before journey shapes, so on the same terrain journeys are drawn over map
                // shapes.
                val userDrawnShapesWithTerrainIds = LinkedHashMap<TerrainId, ArrayList<TerrainsDrawEngine.ShapeToDraw>>()
                userDrawnShapes.forEach { shapeToDraw ->
                  userDrawnShapesWithTerrainIds.getOrPut(shapeToDraw.subpath.terrainId) {
                    arrayListOf()
                  }.add(shapeToDraw)
                }

                // Markers on a level that belongs to no known building are drawn on the default terrain.
                val locationMarkersWithTerrain = LinkedHashMap<TerrainId, ArrayList<AnimatingLocationMarker>>()
                // Each marker searches the levels of all buildings, and the first level with the
                // same levelId decides its terrain.
                foregroundContext.animatingLocationMarkers.mapNotNull { locationMarker ->
                  val currentTerrainId = foregroundContext.buildings.flatMap { building ->
                    building.levels
                  }.firstOrNull { it.levelId == locationMarker.location.levelId }?.terrainId ?: TerrainId.Default

                  Pair(currentTerrainId, locationMarker)
                }.forEach { (terrainId, marker) ->
                  locationMarkersWithTerrain.getOrPut(terrainId) { arrayListOf() }
                    .add(marker)
                }

                // Within each group, the order is: the tiles of all its terrains, then their
                // shapes, then the map layers if this is the last group, then their markers. A
                // later group therefore covers earlier groups completely.
                terrainsWithZPosition.entries.forEachIndexed { index, (_, terrains) ->
                  terrains.forEach { terrain ->
                    val shader = terrainsDrawEngine.shader
                    // The same quad mesh is drawn once per loaded tile. Only the per-tile uniforms
                    // and textures change between those draw calls.
                    val mesh = terrainsDrawEngine.quadMesh

                    shader.useProgram()
                    val colorTransformationEnabledLocation = shader.colorTransformationTexturePresentLocation
                    mesh.bindBuffers()

                    val positionLocation = shader.positionLocation
                    GLES20.glEnableVertexAttribArray(positionLocation)
                    // Each vertex has 4 floats (16 bytes). The position is the first two floats
                    // and the texture coordinate the last two, at byte offset 8.
                    GLES20.glVertexAttribPointer(shader.positionLocation, 2, GLES20.GL_FLOAT, false, 16, 0)
                    val textureCoordinateLocation = shader.textureCoordinateLocation
                    GLES20.glEnableVertexAttribArray(textureCoordinateLocation)
                    GLES20.glVertexAttribPointer(shader.textureCoordinateLocation, 2, GLES20.GL_FLOAT, false, 16, 8)

                    Shader.setUniformVector4(shader.backgroundColorLocation, terrain.backgroundColor.asFloatArray)
                    // The terrain's z position goes to the shader as the world distance at the
                    // view center, not as the raw value.
                    GLES20.glUniform1f(shader.tilePositionZPositionLocation, foregroundContext.getWorldDistanceAtCenter(terrain.currentZPosition).toFloat())
                    GLES20.glUniform1f(shader.alphaLocation, terrain.alpha)
                    Shader.setUniformVector4(shader.mixColorLocation, terrain.mixColor.asFloatArray)
                    Shader.setUniformMatrix4(shader.viewProjectionMatrixLocation, foregroundContext.viewProjectionMatrix.matrixData)
                    Shader.setUniformMatrix4(shader.inverseViewMatrixLocation, foregroundContext.viewMatrixInverse.matrixData)

                    // The tile color transformation texture is only applied to the default terrain.
                    val colorTransformationTextureId = terrain.tileColorTransformation?.openGLTexture?.textureId
                    val colorTransformationProgress = foregroundContext.effects.colorTransformationPhase
                    // Texture unit 0 gets the color transformation only when all three conditions
                    // hold. Otherwise the present flag is 0 and the shader is told not to use it.
                    if (terrain.terrainId is TerrainId.Default && colorTransformationTextureId != null && colorTransformationProgress != null) {
                      GLES20.glActiveTexture(GLES20.GL_TEXTURE0)
                      GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, colorTransformationTextureId)
                      GLES20.glUniform1i(colorTransformationEnabledLocation, 1)
                      GLES20.glUniform1i(shader.colorTransformationTextureLocation, 0)
                      GLES20.glUniform1f(shader.colorTransformationPhaseLocation, colorTransformationProgress)
                    } else {
                      GLES20.glUniform1i(colorTransformationEnabledLocation, 0)
                    }

                    terrain.tilesToDraw.forEach { tileInformation ->
                      val ready = if (foregroundContext.mapContext.isAuthorized) 1 else 0
                      val lightingIntensity = foregroundContext.effects.lightsIntensity
                      val tile = tileInformation.ticket.openGLTextureTile
                      // A tile without a value is skipped entirely. No uniforms are set and no
                      // draw call is made for it.
                      val isLoaded = tile.hasValue
                      val lightingTexture = tile.lighting
                      val normalTexture = tile.normal
                      val reflectionTexture = tile.reflection
                      val colorTexture = tile.color
                      if (isLoaded) {
                        val offset = tileInformation.offset
                        GLES20.glUniform2f(shader.tilePositionOffsetLocation, offset.x, offset.y)
                        GLES20.glUniform1f(shader.tilePositionScaleLocation, tileInformation.scale)
                        GLES20.glUniformMatrix3fv(shader.textureTransformationMatrixLocation, 1, false, tileInformation.textureTransform.matrixData, 0)
                        // ready is 1 when the map is authorized, so the grayscale flag is 0 for an
                        // authorized map and 1 for one that is not.
                        GLES20.glUniform1i(shader.grayscaleLocation, ready xor 1)

                        // Texture units are fixed: 0 for the color transformation, then 1 color,
                        // 2 reflection, 3 normal and 4 lighting. The has-flags tell the shader
                        // which of them are valid for this tile.
                        if (colorTexture != null) {
                          GLES20.glActiveTexture(GLES20.GL_TEXTURE1)
                          GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, colorTexture.textureId)
                          GLES20.glUniform1i(shader.colorTexturePresentLocation, 1)
                          GLES20.glUniform1i(shader.colorTextureLocation, 1)
                        } else {
                          GLES20.glUniform1i(shader.colorTexturePresentLocation, 0)
                        }

                        if (reflectionTexture != null) {
                          GLES20.glActiveTexture(GLES20.GL_TEXTURE2)
                          GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, reflectionTexture.textureId)
                          GLES20.glUniform1i(shader.reflectionTexturePresentLocation, 1)
                          GLES20.glUniform1i(shader.reflectionTextureLocation, 2)
                        } else {
                          GLES20.glUniform1i(shader.reflectionTexturePresentLocation, 0)
                        }

                        if (normalTexture != null) {
                          GLES20.glActiveTexture(GLES20.GL_TEXTURE3)
                          GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, normalTexture.textureId)
                          GLES20.glUniform1i(shader.normalTexturePresentLocation, 1)
                          GLES20.glUniform1i(shader.normalTextureLocation, 3)
                        } else {
                          GLES20.glUniform1i(shader.normalTexturePresentLocation, 0)
                        }

                        // The lighting texture is only used while a lighting intensity
                        // exists.
                        if (lightingTexture != null && lightingIntensity != null) {
                          GLES20.glActiveTexture(GLES20.GL_TEXTURE4)
                          GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, lightingTexture.textureId)
                          GLES20.glUniform1i(shader.lightingTexturePresentLocation, 1)
                          GLES20.glUniform1i(shader.lightingTextureLocation, 4)
                          GLES20.glUniform1f(shader.lightingIntensityLocation, lightingIntensity)
                        } else {
                          GLES20.glUniform1i(shader.lightingTexturePresentLocation, 0)
                        }

                        // One draw call per loaded tile, using the whole index count of the shared
                        // quad mesh.
                        GLES20.glDrawElements(GLES20.GL_TRIANGLES, mesh.indexCount, GLES20.GL_UNSIGNED_SHORT, 0)

                        // Units 1 to 4 are unbound after every tile, so a tile's textures stay
                        // bound only for its own draw call.
                        GLES20.glActiveTexture(GLES20.GL_TEXTURE1)
                        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0)
                        GLES20.glActiveTexture(GLES20.GL_TEXTURE2)
                        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0)
                        GLES20.glActiveTexture(GLES20.GL_TEXTURE3)
                        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0)
                        GLES20.glActiveTexture(GLES20.GL_TEXTURE4)
                        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0)
                      }
                    }

                    // Cleanup for each terrain, including unit 0, which may hold the color
                    // transformation texture.
                    GLES20.glDisableVertexAttribArray(positionLocation)
                    GLES20.glDisableVertexAttribArray(textureCoordinateLocation)
                    GLES20.glActiveTexture(GLES20.GL_TEXTURE0)
                    GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0)
                    Mesh.unbindBuffers()
                  }

                  terrains.forEach { terrain ->
                    userDrawnShapesWithTerrainIds[terrain.terrainId]?.let { shapesToDraw ->
                      val shapesDrawingInformation = TerrainsDrawEngine.TerrainShapesDrawingInformation(
                        terrainId = terrain.terrainId,
                        zPosition = terrain.currentZPosition,
                        mixColor = terrain.mixColor,
                        alpha = terrain.alpha,
                        shapesToDraw = shapesToDraw
                      )

                      shapesToDraw.forEach { shape ->
                        val subpath = shape.subpath
                        val color = shape.color

                        // The color and alpha set by the user is not final yet.
                        // To get the final one, we need to apply the terrain mix color.
                        val finalColor = color.run {
                          // The alpha is the shape's alpha times the terrain alpha, so 0.8 × 0.5
                          // gives 0.4. The RGB channels move toward the mix color, weighted by the
                          // mix color's alpha.
                          Color4(
                            rgb = Color3(
                              red = lerpClamped(a = red, b = shapesDrawingInformation.mixColor.red, t = shapesDrawingInformation.mixColor.alpha),
                              green = lerpClamped(a = green, b = shapesDrawingInformation.mixColor.green, t = shapesDrawingInformation.mixColor.alpha),
                              blue = lerpClamped(a = blue, b = shapesDrawingInformation.mixColor.blue, t = shapesDrawingInformation.mixColor.alpha),
                            ),
                            alpha = alpha * shapesDrawingInformation.alpha,
                          )
                        }

                        // Builds the stroke mesh of the subpath: round caps at both ends,
                        // miter or round joins between the segments.
                        val meshAndRootTile = shapesCache.getOrPut(subpath) {
                          // The mesh is built only when this subpath is not yet cached, and is
                          // reused on later frames until the pruning after the terrain loop
                          // removes it. Passing the collector lets the mesh be queued for disposal
                          // later.
                          val garbageCollector = terrainsDrawEngine.garbageCollector

                          // Bounding box of the subpath
                          var maxPoint = subpath.startingPosition
                          // The bounding box comes from the starting position and every segment
                          // destination.
                          var minPoint = maxPoint
                          subpath.segments.forEach { segment ->
                            minPoint = MapPoint(
                              Math.min(minPoint.x, segment.destination.x),
                              Math.min(minPoint.y, segment.destination.y)
                            )
                            maxPoint = MapPoint(
                              Math.max(maxPoint.x, segment.destination.x),
                              Math.max(maxPoint.y, segment.destination.y)
                            )
                          }
                          val extent = maxPoint - minPoint
                          val largestExtent = Math.max(extent.x, extent.y)
                          // Zoom level is the truncated -ln of the larger extent, clamped at 0. An
                          // extent of 0.01 gives -ln 0.01 ≈ 4.6, which becomes 4. An extent of 1
                          // or more gives 0. A zero extent, where all points coincide, gives 20.
                          val zoomLevel = if (largestExtent > 0.0) {
                            Math.max(0.0, -Math.log(largestExtent)).toInt()
                          } else {
                            20
                          }
                          val tileScale = scaleForZoomLevel(zoomLevel)
                          // Root tile of the min corner, truncated toward zero. Mesh points are
                          // expressed through this tile's transform, and the same tile later
                          // yields the per-frame offset and scale, so the mesh never has to be
                          // rebuilt when the view moves.
                          val rootTile = TileIndex(zoomLevel, (minPoint.x * tileScale).toInt(), (minPoint.y * tileScale).toInt())
                          val tileTransform = TileTransform(tileScale, rootTile)

                          // Each vertex is a (center point, offset) pair, later flattened to 4
                          // floats. The indices are drawn as GL_UNSIGNED_SHORT, so one mesh must
                          // stay within 65536 vertices.
                          val vertices = ArrayList<Pair<Vector2, Vector2>>()
                          val indices = ArrayList<Int>()
                          // π/63 is about 2.86°. A 90° round join gives (π/2)/(π/63) = 31.5, which
                          // is truncated to 31 steps.
                          val angleStep = Math.PI / 63f

                          val intermediateSubpath = IntermediateSubpath(subpath, tileTransform)

                          // Drop consecutive duplicate segments.
                          val segments = ArrayList<IntermediateSubpath.Segment>()
                          val rawSegments = intermediateSubpath.segments
                          // Only repeats of the immediately preceding segment are dropped, so
                          // non-adjacent repeats stay. Empty raw segments leave the list empty.
                          if (rawSegments.isNotEmpty()) {
                            segments.add(rawSegments[0])
                            for (i in 1 until rawSegments.size) {
                              if (rawSegments[i] != rawSegments[i - 1]) {
                                segments.add(rawSegments[i])
                              }
                            }
                          }

                          // Without segments, no vertices or indices are added, and the Mesh is
                          // built from empty arrays.
                          if (segments.isNotEmpty()) {
                            var currentPoint = segments[0].point
                            var previousPoint = intermediateSubpath.start
                            // position holds the left and right offsets of the stroke for the
                            // segment from previousPoint to currentPoint.
                            var position = PathGraphicMeshGenerator.relativePosition(previousPoint, currentPoint)

                            // Start cap
                            val startDirection = position.left - position.right
                            // The start cap's angle comes from the left-to-right offset
                            // difference, and its vertices take indices 0 to lastIndex - 1.
                            val startCap = PathGraphicMeshGenerator.roundCap(
                              angleStep,
                              previousPoint,
                              Math.atan2(startDirection.y.toDouble(), startDirection.x.toDouble()).toFloat()
                            )
                            var lastIndex = startCap.size
                            vertices.addAll(startCap)
                            // Fan over the cap vertices. Vertex i joins i - 1 (or lastIndex for i
                            // = 0) and lastIndex + 1, the left and right start vertices added
                            // next. With a cap of 3 vertices this gives (0,3,4), (1,0,4) and
                            // (2,1,4).
                            indices.addAll((0 until lastIndex).flatMap { i ->
                              listOf(i, if (i == 0) lastIndex else i - 1, lastIndex + 1)
                            })
                            vertices.add(Pair(previousPoint, position.left))
                            vertices.add(Pair(previousPoint, position.right))

                            // Loop invariant: lastIndex is the current left vertex and rightIndex
                            // the current right vertex that the next quad connects from.
                            var rightIndex = lastIndex + 1
                            var segmentIndex = 1
                            var right = position.right
                            var left = position.left
                            while (segmentIndex < segments.size) {
                              val segment = segments[segmentIndex]
                              var firstIndex = vertices.size
                              // Quad from the previous pair to the pair this segment adds at
                              // firstIndex and firstIndex + 1. With lastIndex 3, rightIndex 4 and
                              // firstIndex 5 it gives (3,5,4) and (4,5,6).
                              indices.addAll(listOf(lastIndex, firstIndex, rightIndex, rightIndex, firstIndex, firstIndex + 1))
                              rightIndex = firstIndex + 1

                              val nextPoint = segment.point
                              position = PathGraphicMeshGenerator.relativePosition(currentPoint, nextPoint)
                              val nextRight = position.right
                              val nextLeft = position.left

                              val incomingDirection = currentPoint - previousPoint
                              val outgoingDirection = nextPoint - currentPoint
                              // Edges are the stroke sides moved out by the offsets. When
                              // intersect returns null, the code falls back to the plain offset at
                              // the corner point.
                              val incomingLeftEdge = Line(previousPoint + left, incomingDirection)
                              val incomingRightEdge = Line(previousPoint + right, incomingDirection)
                              val outgoingLeftEdge = Line(currentPoint + nextLeft, outgoingDirection)
                              val outgoingRightEdge = Line(currentPoint + nextRight, outgoingDirection)

                              when (segment.join) {
                                IntermediateSubpath.Join.MITER -> {
                                  previousPoint = currentPoint
                                  // Both corners are intersections of the incoming and outgoing
                                  // side edges, stored as offsets from the join point.
                                  val leftCorner = incomingLeftEdge.intersect(outgoingLeftEdge)
                                    ?: (previousPoint + nextLeft)
                                  val rightCorner = incomingRightEdge.intersect(outgoingRightEdge)
                                    ?: (previousPoint + nextRight)
                                  val leftOffset = leftCorner - previousPoint
                                  val rightOffset = rightCorner - previousPoint
                                  RelativePosition(leftOffset, rightOffset)
                                  vertices.add(Pair(previousPoint, leftOffset))
                                  vertices.add(Pair(previousPoint, rightOffset))
                                }

                                IntermediateSubpath.Join.ROUND -> {
                                  val incoming = currentPoint - previousPoint
                                  val outgoing = nextPoint - currentPoint
                                  val incomingAngle = Math.atan2(incoming.y.toDouble(), incoming.x.toDouble()).toFloat()
                                  // The sign of the normalized turn decides the layout. A positive
                                  // turn puts the intersected corner on the left and the arc on
                                  // the right. Otherwise the corner is on the right and the arc on
                                  // the left.
                                  val turnAngle = PathGraphicMeshGenerator.normalizeAngle(
                                    Math.atan2(outgoing.y.toDouble(), outgoing.x.toDouble()).toFloat() - incomingAngle
                                  )
                                  if (turnAngle > 0f) {
                                    val leftCorner = incomingLeftEdge.intersect(outgoingLeftEdge)
                                      ?: (currentPoint + nextLeft)
                                    val leftOffset = leftCorner - currentPoint
                                    vertices.add(Pair(currentPoint, leftOffset))
                                    vertices.add(Pair(currentPoint, right))
                                    // At least one step is taken, so a tiny turn still produces a
                                    // connecting triangle.
                                    val steps = Math.max(1, (turnAngle / angleStep).toInt())
                                    val arc = (1 until steps).map { step ->
                                      val angle = (-((steps - step).toFloat() / steps * turnAngle + (incomingAngle + 1.5707964f))).toDouble()
                                      Pair(currentPoint, Vector2(Math.cos(angle).toFloat(), Math.sin(angle).toFloat()))
                                    }
                                    previousPoint = currentPoint
                                    vertices.addAll(arc)
                                    // Fan around the left corner at firstIndex. With steps 3 and
                                    // firstIndex 10, the vertices are 10 corner, 11 right, 12 and
                                    // 13 arc, 14 nextRight, and the triangles are (11,10,12),
                                    // (12,10,13) and (13,10,14).
                                    indices.addAll((0 until steps).flatMap { step ->
                                      listOf(rightIndex + step, firstIndex, firstIndex + 2 + step)
                                    })
                                    vertices.add(Pair(previousPoint, nextRight))
                                    // Points at the nextRight vertex just added: 10 + 3 + 1 = 14
                                    // in the example. lastIndex stays on the corner.
                                    rightIndex = firstIndex + steps + 1
                                  } else {
                                    previousPoint = currentPoint
                                    val rightCorner = incomingRightEdge.intersect(outgoingRightEdge)
                                      ?: (previousPoint + nextRight)
                                    val rightOffset = rightCorner - previousPoint
                                    vertices.add(Pair(previousPoint, left))
                                    vertices.add(Pair(previousPoint, rightOffset))
                                    // Same step magnitude as the positive case, with the sign of
                                    // the truncated ratio flipped.
                                    val steps = Math.max(1, -(turnAngle / angleStep).toInt())
                                    val arc = (1 until steps).map { step ->
                                      val angle = (step.toFloat() / steps * turnAngle + (incomingAngle + 1.5707964f)).toDouble()
                                      Pair(previousPoint, Vector2(Math.cos(angle).toFloat(), Math.sin(angle).toFloat()))
                                    }
                                    vertices.addAll(arc)
                                    // Fan around the right corner. With steps 3 and firstIndex 10,
                                    // the vertices are 10 left, 11 corner, 12 and 13 arc, 14
                                    // nextLeft, and the triangles are (10,12,11), (12,13,11) and
                                    // (13,14,11).
                                    indices.addAll((0 until steps).flatMap { step ->
                                      listOf(firstIndex + (if (step == 0) 0 else 1) + step, firstIndex + 2 + step, rightIndex)
                                    })
                                    vertices.add(Pair(previousPoint, nextLeft))
                                    // Moves firstIndex to the nextLeft vertex (14 in the example),
                                    // which lastIndex takes below. rightIndex stays on the corner.
                                    firstIndex = firstIndex + steps + 1
                                  }
                                }
                              }

                              // Advances to the next segment. The new left and right offsets
                              // become the incoming sides for the next join.
                              lastIndex = firstIndex
                              currentPoint = nextPoint
                              segmentIndex++
                              right = position.right
                              left = position.left
                            }

                            // End cap
                            val firstIndex = vertices.size
                            // A last quad connects to the end pair. The end cap then fans around
                            // the end-left vertex at firstIndex; its first triangle is (firstIndex
                            // + 2, firstIndex + 1, firstIndex), which uses the first cap vertex
                            // and the end-right vertex.
                            indices.addAll(listOf(lastIndex, firstIndex, rightIndex, rightIndex, firstIndex, firstIndex + 1))
                            vertices.add(Pair(currentPoint, left))
                            vertices.add(Pair(currentPoint, right))
                            // right - left is the reverse of the start cap's left - right, so the
                            // two caps point in opposite directions.
                            val endDirection = right - left
                            val endCap = PathGraphicMeshGenerator.roundCap(
                              angleStep,
                              currentPoint,
                              Math.atan2(endDirection.y.toDouble(), endDirection.x.toDouble()).toFloat()
                            )
                            val endCapSize = endCap.size
                            vertices.addAll(endCap)
                            indices.addAll((0 until endCapSize).flatMap { step ->
                              val vertexIndex = step + firstIndex
                              listOf(vertexIndex + 2, vertexIndex + 1, firstIndex)
                            })
                          }

                          // The flattened layout matches the shape shader attributes: point at
                          // byte offset 0 and offset at byte offset 8, with a 16-byte stride.
                          val vertexData = vertices.flatMap { (point, offset) ->
                            listOf(point.x, point.y, offset.x, offset.y)
                          }.toFloatArray()
                          val indexData = indices.map { it.toShort() }.toShortArray()
                          // The new mesh is tied to the same collector that disposes evicted
                          // meshes after the buffer swap.
                          val mesh = Mesh(garbageCollector, vertexData, indexData)
                          MeshAndRootTile(mesh, rootTile)
                        }

                        val shapeDrawEngine = terrainsDrawEngine.shapeDrawEngine

                        // Maps the root-tile coordinates of the cached mesh into the current view
                        // for this frame.
                        val (offset, scale) = context.getOffsetAndScale(meshAndRootTile.rootTile)

                        val shapeShader = shapeDrawEngine.shader
                        val positionLocation = shapeShader.positionLocation
                        // The per-vertex offset goes into this attribute, and the width uniform
                        // below scales it.
                        val widthMultiplicandLocation = shapeShader.widthMultiplicandLocation

                        shapeShader.useProgram()

                        meshAndRootTile.mesh.run {
                          bindBuffers()

                          GLES20.glEnableVertexAttribArray(positionLocation)
                          GLES20.glVertexAttribPointer(positionLocation, 2, GLES20.GL_FLOAT, false, 16, 0)
                          GLES20.glEnableVertexAttribArray(widthMultiplicandLocation)
                          GLES20.glVertexAttribPointer(widthMultiplicandLocation, 2, GLES20.GL_FLOAT, false, 16, 8)
                        }

                        val relativeZPosition = foregroundContext.getWorldDistanceAtCenter(shapesDrawingInformation.zPosition).toFloat()

                        val viewProjectionMatrixLocation = shapeShader.viewProjectionMatrixLocation
                        val widthLocation = shapeShader.widthLocation
                        val zPositionLocation = shapeShader.zPositionLocation
                        val strokeColorLocation = shapeShader.strokeColorLocation
                        val offsetLocation = shapeShader.offsetLocation
                        val zoomLocation = shapeShader.zoomLocation

                        Shader.setUniformMatrix4(viewProjectionMatrixLocation, foregroundContext.viewProjectionMatrix.matrixData)
                        // The stroke width is given in dp and converted to world units on every
                        // frame, so the cached mesh does not depend on the zoom.
                        GLES20.glUniform1f(widthLocation, foregroundContext.dpToWorldScale * shape.strokeWidth)
                        GLES20.glUniform1f(zPositionLocation, relativeZPosition)
                        Shader.setUniformVector4(strokeColorLocation, finalColor.asFloatArray)
                        GLES20.glUniform2f(offsetLocation, offset.x, offset.y)
                        GLES20.glUniform1f(zoomLocation, scale)

                        GLES20.glDrawElements(GLES20.GL_TRIANGLES, meshAndRootTile.mesh.indexCount, GLES20.GL_UNSIGNED_SHORT, 0)

                        Mesh.unbindBuffers()
                      }
                    }
                  }

                  // The map layers are drawn on top of the last group of terrains.
                  if (index == terrainsWithZPosition.size - 1) {
                    val mapLayersDrawEngine = terrainsDrawEngine.mapLayersDrawEngine
                    val layersPicture = context.mapLayersPicture
                    val layersShader = mapLayersDrawEngine.mapLayerShader

                    layersShader.useProgram()
                    mapLayersDrawEngine.quadMesh.bindBuffers()
                    GLES20.glEnableVertexAttribArray(layersShader.positionLocation)
                    // Same 16-byte vertex layout as the tile quad: position at offset 0, texture
                    // coordinate at offset 8.
                    GLES20.glVertexAttribPointer(
                      layersShader.positionLocation,
                      2,
                      GLES20.GL_FLOAT,
                      false,
                      16,
                      0
                    )
                    GLES20.glEnableVertexAttribArray(layersShader.textureCoordinateLocation)
                    GLES20.glVertexAttribPointer(
                      layersShader.textureCoordinateLocation,
                      2,
                      GLES20.GL_FLOAT,
                      false,
                      16,
                      2 * 4
                    )
                    GLES20.glUniform1i(layersShader.textureLocation, 0)
                    GLES20.glActiveTexture(GLES20.GL_TEXTURE0)

                    // Reuse the layers texture while the picture size stays the same, otherwise replace it.
                    val layersTexture = mapLayersDrawEngine.cachedFrame
                    val textureId: Int
                    if (layersTexture != null &&
                      layersTexture.width == layersPicture.width &&
                      layersTexture.height == layersPicture.height
                    ) {
                      textureId = layersTexture.textureId
                      // The bitmap is cleared with CLEAR so that transparent areas drop the
                      // previous frame's pixels. The whole bitmap is then re-uploaded into the
                      // existing texture.
                      layersTexture.canvas.drawColor(0, PorterDuff.Mode.CLEAR)
                      layersPicture.draw(layersTexture.canvas)
                      GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textureId)
                      GLUtils.texImage2D(GLES20.GL_TEXTURE_2D, 0, layersTexture.bitmap, 0)
                      GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0)
                    } else {
                      if (layersTexture != null) {
                        // The old texture is only queued here. It is disposed after this frame's
                        // buffer swap, together with the other disposed objects.
                        layersTexture.garbageCollector.disposed.add(layersTexture)
                      }
                      // A new ARGB_8888 bitmap and canvas of the picture's size are kept in
                      // cachedFrame, so later frames of the same size can reuse them.
                      val bitmap = Bitmap.createBitmap(layersPicture.width, layersPicture.height, Bitmap.Config.ARGB_8888)
                      val canvas = Canvas(bitmap)
                      layersPicture.draw(canvas)
                      textureId = OpenGLUtils.createTextureFromBitmap(bitmap)
                      mapLayersDrawEngine.cachedFrame = MapLayersDrawEngine.CachedBitmap(
                        mapLayersDrawEngine.garbageCollector,
                        layersPicture.width,
                        layersPicture.height,
                        textureId,
                        bitmap,
                        canvas
                      )
                    }

                    GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textureId)

                    // Draw with premultiplied alpha blending, then restore the default blend function.
                    try {
                      // The finally block restores SRC_ALPHA blending even if the draw throws, and
                      // the shape and tile draws rely on that blending.
                      GLES20.glBlendFunc(GLES20.GL_ONE, GLES20.GL_ONE_MINUS_SRC_ALPHA)
                      GLES20.glDrawElements(
                        GLES20.GL_TRIANGLES,
                        mapLayersDrawEngine.quadMesh.indexCount,
                        GLES20.GL_UNSIGNED_SHORT,
                        0
                      )
                    } finally {
                      GLES20.glBlendFunc(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA)
                    }

                    GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0)
                    GLES20.glDisableVertexAttribArray(layersShader.positionLocation)
                    GLES20.glDisableVertexAttribArray(layersShader.textureCoordinateLocation)
                    Mesh.unbindBuffers()
                  }

                  // Markers come after the layers, so on the last group they appear above the
                  // layers bitmap.
                  terrains.forEach { terrain ->
                    locationMarkersWithTerrain[terrain.terrainId]?.let { locationMarkers ->
                      terrainsDrawEngine.locationMarkerDrawEngine.drawMarkers(
                        mapViewContext = context,
                        mapZoom = terrain.currentZPosition,
                        opacity = terrain.alpha,
                        locationMarkers = locationMarkers
                      )
                    }
                  }

                }

                // Once all terrains have been drawn, delete unused cached paths.
                shapesCache.keys.minus(mapShapes.map { it.subpath }.toSet()).forEach { pathSubPath ->
                  shapesCache.remove(pathSubPath)?.apply {
                    mesh.garbageCollector.disposed.add(mesh)
                  }
                }

                mapGLDrawEngine.run {
                  // Buffers are swapped first, so objects used in this frame are deleted only
                  // after it has been submitted. removeAll runs before dispose, so disposed
                  // objects stop being tracked.
                  EGL14.eglSwapBuffers(eglCore.display, eglSurface)
                  garbageCollector.run {
                    val toRemove = disposed
                    garbagables.removeAll(toRemove)
                    toRemove.forEach { it.dispose() }
                    toRemove.clear()
                  }
                }
              }

              is MapGLDrawEngineState.Complete.Error -> {
                // Without an engine nothing is drawn. The runnables below still run and
                // handleFrameDrawn is still posted.
                val hasDestroyMessage = hasMessages(Message.SurfaceDestroyed.type)
                MapView.log("MapView | BackgroundDrawHandler | Has destroy message: $hasDestroyMessage")
                MapView.log("MapView | BackgroundDrawHandler | Message: DrawFrame")
                MapView.log("MapView | BackgroundDrawHandler | Error creating MapGLDrawEngine")
              }
            }

            // Order matters: the runnables of skipped frames run first, then this frame's own, and
            // only then is MapView told on the main thread.
            pendingRunnables.forEach { it.run() }
            pendingRunnables.clear()

            if (msg.drawFinishedRunnables != null) {
              msg.drawFinishedRunnables.forEach { it.run() }
            }

            mainHandler.post { mapView.handleFrameDrawn(msg) }
          }
        }
        is Message.SurfaceChanged -> {
          MapView.log("MapView | BackgroundDrawHandler | surfaceChanged")
          when (ensureComplete()) {
            is MapGLDrawEngineState.Complete.Success -> {
              // The viewport follows the new surface size, and postInvalidate asks the view for a
              // fresh frame at that size.
              GLES20.glViewport(0, 0, msg.width, msg.height)
              mapView.surfaceView.postInvalidate()
            }

            is MapGLDrawEngineState.Complete.Error -> {
              val hasDestroyMessage = hasMessages(Message.SurfaceDestroyed.type)

              MapView.log("MapView | BackgroundDrawHandler | Has destroy message: $hasDestroyMessage")
              MapView.log("MapView | BackgroundDrawHandler | Message: SurfaceChanged")
              MapView.log("MapView | BackgroundDrawHandler | Error creating MapGLDrawEngine")
            }
          }

          return
        }

        is Message.SurfaceDestroyed -> {
          MapView.log("MapView | BackgroundDrawHandler | surfaceDestroyed")
          // Quitting the looper drops any messages still queued, so frames posted after the
          // destroy are never handled and this instance cannot draw again. The current message
          // finishes first.
          drawThread.quit()
          // If no earlier message created the engine, it is created here just to be torn down.
          when (val complete = ensureComplete()) {
            is MapGLDrawEngineState.Complete.Success -> {
              val mapGLDrawEngine = complete.mapGLDrawEngine

              val eglSurface = mapGLDrawEngine.eglSurface
              val eglCore = mapGLDrawEngine.eglCore
              val garbageCollector = mapGLDrawEngine.garbageCollector
              val garbagables = garbageCollector.garbagables

              // Every tracked GL object is disposed while the context is still current, before EGL
              // is released.
              garbagables.forEach { it.dispose() }
              garbagables.clear()

              eglCore.releaseCurrent()

              val display = eglCore.display

              eglCore.run {
                // The surface is destroyed only if one was actually created.
                if (eglSurface != EGL14.EGL_NO_SURFACE) {
                  EGL14.eglDestroySurface(display, eglSurface)
                }

                releaseCurrent()

                // The context is destroyed last, then this thread's EGL state is released and the
                // display terminated.
                EGL14.eglDestroyContext(display, context)
                EGL14.eglReleaseThread()
                EGL14.eglTerminate(display)
              }

              mapView.surfaceView.postInvalidate()
            }

            is MapGLDrawEngineState.Complete.Error -> {
              MapView.log("MapView | BackgroundDrawHandler | Message: SurfaceDestroyed")
              MapView.log("MapView | BackgroundDrawHandler | Error creating MapGLDrawEngine")
            }
          }
        }
      }
    }
  }

  /**
   * Creates the engine on the first call and keeps the result. Only IllegalArgumentException
   * becomes an Error state. Any other exception propagates and leaves the state Pending, so the
   * next message tries again. The cast at the end cannot fail, because both branches assign a
   * Complete value.
   */
  private fun ensureComplete(): MapGLDrawEngineState.Complete = when (val state = engineState) {
    is MapGLDrawEngineState.Complete -> state

    is MapGLDrawEngineState.Pending -> {
      engineState = try {
        val mapGLDrawEngine = MapGLDrawEngine(
          context = mapView.context,
          surface = surface
        )

        MapGLDrawEngineState.Complete.Success(
          mapGLDrawEngine = mapGLDrawEngine
        )
      } catch (e: IllegalArgumentException) {
        MapGLDrawEngineState.Complete.Error(
          exception = e
        )
      }

      engineState as MapGLDrawEngineState.Complete
    }
  }

}
