/*
 * Holds the drawing resources shared by terrain rendering: a terrain shader, a unit quad mesh,
 * engines for shapes, location markers and map layers, and a cache of stroke meshes keyed by
 * subpath. The garbage collector and context passed in are handed on to the resources that need
 * them. The nested data classes describe one subpath to stroke and the set of shapes drawn for one
 * terrain at a given z position, colour and alpha.
 */
package io.attractions.renvelor.model.opengl.terrain

import io.attractions.renvelor.model.opengl.shapes.MeshAndRootTile
import android.content.Context
import androidx.annotation.ColorInt
import io.attractions.renvelor.androidLayer.MapLayersDrawEngine
import io.attractions.renvelor.model.color.Color4
import io.attractions.renvelor.model.opengl.data.Mesh
import io.attractions.renvelor.model.opengl.garbage.GarbageCollector
import io.attractions.renvelor.model.opengl.level.TerrainId
import io.attractions.renvelor.model.opengl.locationmarker.LocationMarkerDrawEngine
import io.attractions.renvelor.model.opengl.shader.TerrainShader
import io.attractions.renvelor.model.opengl.shapes.ShapeDrawEngine
import io.attractions.renvelor.model.routes.Path
import io.attractions.utils.LazyProperty

internal class TerrainsDrawEngine(
    val garbageCollector: GarbageCollector,
    private val context: Context
) {

  val shader: TerrainShader by LazyProperty { TerrainShader(context) }

  /**
   * Each vertex has four floats whose two pairs coincide, spanning the unit square; indices 0-1-2
   * and 0-2-3 split it into two triangles.
   */
  val quadMesh = Mesh(
      garbageCollector,
      floatArrayOf(
          0f, 0f, 0f, 0f,
          0f, 1f, 0f, 1f,
          1f, 1f, 1f, 1f,
          1f, 0f, 1f, 0f
      ),
      shortArrayOf(0, 1, 2, 0, 2, 3)
  )

  val shapeDrawEngine = ShapeDrawEngine(context)

  val locationMarkerDrawEngine = LocationMarkerDrawEngine(garbageCollector, context)

  val mapLayersDrawEngine = MapLayersDrawEngine(garbageCollector, context)

  /**
   * Stroke meshes of the drawn subpaths, kept while the subpath is drawn.
   */
  val shapesCache = mutableMapOf<Path.Subpath, MeshAndRootTile>()

  /**
   * One subpath to stroke with an optional ARGB colour and a width.
   */
  data class ShapeToDraw(
      val subpath: Path.Subpath,
      @ColorInt val strokeColor: Int?,
      val strokeWidth: Float
  ) {

    // This is evaluated at construction; a null strokeColor falls back to the default stroke
    // color.
    val color = strokeColor?.let { Color4(it) } ?: defaultStrokeColor

    companion object {
      private val defaultStrokeColor = Color4(-1)
    }

  }

  /**
   * Groups the shapes of one terrain with the z position, mix colour and alpha they are drawn
   * with.
   */
  data class TerrainShapesDrawingInformation(
      val terrainId: TerrainId,
      val zPosition: Double,
      val mixColor: Color4,
      val alpha: Float,
      val shapesToDraw: List<ShapeToDraw>
  )

}
