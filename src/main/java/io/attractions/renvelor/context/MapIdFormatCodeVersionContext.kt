/*
 * Builds a map context from a bundle directory. It reads manifest.json, turns the tile rectangle
 * into root indices, builds coordinate bounds and one base and any auxiliary terrains, adds an
 * optional route network and the colour-transformation and lights modes, and wraps all of it with
 * the manifest's version, id and format code. loadFromBundle is the only builder shown. The
 * returned Impl forwards the internal versioned-context members to the MapVersionContext it holds.
 * Some parsing failures are rethrown as MapBundleException.
 */
package io.attractions.renvelor.context

import android.graphics.Color
import android.util.Range
import io.attractions.renvelor.model.map.AuxiliaryTexture
import io.attractions.renvelor.model.map.BundleBitmapTileSource
import io.attractions.renvelor.model.map.BundleLocation
import io.attractions.renvelor.model.map.CoordinateBounds
import io.attractions.renvelor.model.map.Manifest
import io.attractions.renvelor.model.map.MapBundleException
import io.attractions.renvelor.model.map.Terrain
import io.attractions.renvelor.model.map.TileColorTransformation
import io.attractions.renvelor.model.map.tile.RootIndices
import io.attractions.renvelor.model.map.tile.Tile
import io.attractions.renvelor.model.map.tile.TileIndex
import io.attractions.renvelor.model.opengl.colortransformation.ColorTransformationMode
import io.attractions.renvelor.model.opengl.colortransformation.EpochTimestampSecondsSource
import io.attractions.renvelor.model.opengl.colortransformation.LightsMode
import io.attractions.renvelor.model.opengl.level.TerrainId
import io.attractions.renvelor.model.routes.PathGraph
import io.attractions.renvelor.model.routes.PathGraphException
import io.attractions.renvelor.model.routes.PathNetwork
import io.attractions.renvelor.model.utils.FileUtils
import io.attractions.renvelor.model.utils.FileUtils.readStreamText
import io.attractions.positioning.model.coordinate.mappoint.MapPoint
import io.attractions.positioning.model.coordinate.projection.MapProjection
import java.io.FileNotFoundException
import java.io.IOException
import java.util.TimeZone
import java.util.UUID
import java.util.concurrent.TimeUnit
import org.json.JSONException
import org.json.JSONObject

/**
 * A versioned map context that also holds an id and a format code.
 */
interface MapIdFormatCodeVersionContext : MapVersionContext.Companion.Internal {
    companion object {
        /**
         * @throws MapBundleException
         */
        @Throws(MapBundleException::class, IOException::class)
        fun loadFromBundle(bundle: BundleLocation): Impl {
            // The projection is fixed rather than read from the manifest; both the path network
            // and the map context receive this same value.
            val projection = MapProjection.WebMercator

            try {
                // The manifest is read fully into a string before parsing, and `use` closes the
                // stream even when reading fails.
                val manifest = Manifest(JSONObject(bundle.open("manifest.json").use { it.readStreamText() }))

                val colorTransformation = manifest.colorTransformation

                val info = manifest.tileInfo()
                val zoom = info.zoom
                val x = info.x
                val y = info.y
                val width = info.width
                val height = info.height
                val targetZoom = info.targetZoom
                val maxZoomLevel = info.maxZoom

                // Tile columns are inclusive, so the far corner is x + width - 1. For example, x =
                // 3 and width = 2 cover columns 3 and 4. Both corners are re-expressed at
                // targetZoom before the extent is measured.
                val topLeft = TileIndex(zoom, x, y).withZoom(targetZoom)
                val bottomRight = TileIndex(zoom, x + width - 1, y + height - 1).withZoom(targetZoom)
                // The extent is measured between the converted corners, inclusive at both ends.
                // For example, topLeft.x = 12 and bottomRight.x = 19 give 8 columns.
                val rootIndices = RootIndices(
                    topLeft,
                    bottomRight.x - topLeft.x + 1,
                    bottomRight.y - topLeft.y + 1,
                )

                val boundsInfo = manifest.bounds()
                // The bottom-right point is the top-left offset by the manifest's width and
                // height. For example, left 100 with width 50 gives x = 150.
                val bounds = CoordinateBounds<MapPoint>(
                    topLeft = MapPoint(x = boundsInfo.left, y = boundsInfo.top),
                    bottomRight = MapPoint(x = boundsInfo.left + boundsInfo.width, y = boundsInfo.top + boundsInfo.height),
                )

                // Used as an expression, this `when` must be exhaustive, so adding a manifest type
                // needs a branch here. A missing colour transformation gives no tile
                // transformation.
                val tileColorTransformation = when (colorTransformation?.type) {
                    null -> null
                    Manifest.ColorTransformation.Type.DayToNight -> TileColorTransformation.DayNight.instance
                }

                val style = manifest.style()
                val backgroundColor = style.backgroundColor
                val tileSize = style.tileSize

                val baseTile = Tile(
                    color = style.colorPath,
                    reflection = style.textureEffects?.effects?.reflection,
                    normal = style.textureEffects?.effects?.normal,
                    lighting = style.textureEffects?.effects?.lighting,
                )
                val baseTileSource = BundleBitmapTileSource(bundle, baseTile)
                // The base terrain shares tile size, root indices, max zoom and tile
                // transformation with every auxiliary terrain built below.
                val terrain = Terrain(backgroundColor, tileSize, rootIndices, maxZoomLevel, baseTileSource, tileColorTransformation)
                // Each auxiliary texture becomes a terrain keyed by TerrainId.Auxiliary of its id.
                // If two textures share an id, associate keeps the last one. A missing texture
                // list gives an empty map.
                val auxTerrains = style.auxiliaryTextures?.textures
                    ?.associate { texture: AuxiliaryTexture ->
                        // Auxiliary terrains use the base background colour made fully transparent.
                        val defaultBackgroundColor = Color.argb(0, Color.red(style.backgroundColor), Color.green(style.backgroundColor), Color.blue(style.backgroundColor))
                        val auxTile = Tile(
                            color = texture.path,
                            reflection = texture.effects?.reflection,
                            normal = texture.effects?.normal,
                            lighting = texture.effects?.lighting,
                        )
                        val auxTileSource = BundleBitmapTileSource(bundle, auxTile)
                        val auxTerrain = Terrain(defaultBackgroundColor, tileSize, rootIndices, maxZoomLevel, auxTileSource, tileColorTransformation)
                        TerrainId.Auxiliary(texture.id) to auxTerrain
                    }
                    ?: hashMapOf()
                // routes.json is optional. A PathGraphException thrown while building the graph is
                // rethrown below using its own message. Malformed JSON here is reported with the
                // manifest.json message.
                val pathNetwork = if (bundle.hasRoutesFile()) {
                    val json = bundle.open("routes.json").use { inputStream ->
                        inputStream.readStreamText()
                    }
                    PathNetwork(PathGraph.fromJson(JSONObject(json)), projection)
                }
                else {
                    null
                }

                // Manifest numbers are converted to floats. The solar-altitude mode is given a
                // 30-second timeout and the current epoch-seconds timestamp source. The
                // time-of-day mode is given the manifest's time zone id.
                val colorTransformationMode = colorTransformation?.mode?.let {
                    when (it) {
                        is Manifest.ColorTransformation.Mode.Fixed -> ColorTransformationMode.Fixed(it.value.toFloat())
                        is Manifest.ColorTransformation.Mode.SolarAltitude -> ColorTransformationMode.SolarAltitude(
                            minAltitude = it.minAltitude.toFloat(),
                            maxAltitude = it.maxAltitude.toFloat(),
                            timeout = 30L,
                            timeoutUnit = TimeUnit.SECONDS,
                            timestampSource = EpochTimestampSecondsSource.Current,
                        )
                        is Manifest.ColorTransformation.Mode.TimeOfDay -> ColorTransformationMode.TimeOfDay(
                            dayStart = it.dayStart.toFloat(),
                            nightStart = it.nightStart.toFloat(),
                            nightEnd = it.nightEnd.toFloat(),
                            timeZone = TimeZone.getTimeZone(it.timeZoneId),
                        )
                    }
                }

                // android.util.Range rejects a lower bound above the upper one with
                // IllegalArgumentException. That exception surfaces as the manifest-format
                // MapBundleException below. The phase-range mode uses a 30-second interval.
                val lightsMode = colorTransformation?.lightsMode?.let {
                    when (it) {
                        is Manifest.ColorTransformation.LightsMode.ColorTransformationPhaseRange -> LightsMode.ColorTransformationPhaseRange(
                            phaseRange = Range(it.minPhase.toFloat(), it.maxPhase.toFloat()),
                            interval = 30L,
                            timeUnit = TimeUnit.SECONDS,
                        )
                        is Manifest.ColorTransformation.LightsMode.Fixed -> LightsMode.Fixed(it.value.toFloat())
                    }
                }
                val formatCode = style.formatCode
                // A manifest without building info gives an empty building list instead of null.
                val buildings = manifest.buildingsInfo?.buildings.orEmpty()

                // The manifest version is paired with the assembled map context. The id and format
                // code are added on top of that pair.
                val versionedMapContext = MapVersionContext.create(
                    version = manifest.version,
                    mapContext = MapContext.create(bounds, terrain, auxTerrains, buildings, projection, pathNetwork, colorTransformationMode, lightsMode),
                )

                return MapIdFormatCodeVersionContext.Companion.Impl(
                    id = manifest.uuid,
                    formatCode = formatCode,
                    mapVersionContext = versionedMapContext,
                )
            }
            catch (_: FileNotFoundException) {
                // Only these four exception types are translated. Any other IOException, for
                // example from reading a file, propagates as declared in @Throws.
                throw MapBundleException("FileNotFoundException. Is the manifest.json file in the directory?")
            }
            catch (_: JSONException) {
                throw MapBundleException("JSONException. Is the manifest.json file in the correct format?")
            }
            catch (_: IllegalArgumentException) {
                // This branch also catches IllegalArgumentException from the Range built for the
                // lights mode, not only from manifest parsing.
                throw MapBundleException("IllegalArgumentException. Is the manifest.json file in the correct format?")
            }
            catch (e: PathGraphException) {
                // The graph's own message is kept so the route problem stays visible to the
                // caller.
                throw MapBundleException(e.errorMessage)
            }
        }

        /**
         * As a data class, its equality and hashCode cover the id, the format code and the wrapped
         * versioned context. Kotlin class delegation forwards every Internal member to
         * mapVersionContext.
         */
        data class Impl constructor(
            val id: UUID,
            val formatCode: String,
            val mapVersionContext: MapVersionContext.Companion.VersionedMapContext,
        ) : MapIdFormatCodeVersionContext,
            MapVersionContext.Companion.Internal by mapVersionContext {
            companion object
        }
    }
}
