/*
 * Turns a map bundle's manifest JSON into typed values. The constructor reads the tiles, bounds
 * and style objects, the two UUIDs, the optional colour transformation and the buildings right
 * away, so the manifest fails to build if any of those is missing. tileInfo, bounds and style read
 * their fields only when called and build a new object each time. The private extensions below
 * turn nested arrays, buildings, regions and auxiliary textures into model objects. When an
 * optional section is absent the result is null or a default, but a section that is present with
 * an unknown "type" string throws JSONException.
 */
package io.attractions.renvelor.model.map

import android.graphics.Color
import io.attractions.renvelor.model.opengl.level.TerrainId
import io.attractions.positioning.model.coordinate.LevelId
import io.attractions.positioning.model.coordinate.mappoint.MapPoint
import io.attractions.positioning.model.coordinate.mapvector.MapVector2
import io.attractions.utils.getStringOrNull
import java.util.UUID
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * The manifest.json of a map bundle. Missing required keys throw JSONException, malformed UUIDs
 * IllegalArgumentException.
 */
class Manifest(json: JSONObject) {

    /**
     * Filled by tileInfo from the keys of the same names in "tiles", each read with getInt, so a
     * missing or non-numeric key throws only at that call.
     */
    data class TileInfo(val zoom: Int, val x: Int, val y: Int, val width: Int, val height: Int, val targetZoom: Int, val maxZoom: Int)

    data class BoundsInfo(val left: Double, val top: Double, val width: Double, val height: Double)

    data class TextureEffects(val effects: Effects?)

    data class AuxiliaryTextures(val textures: List<AuxiliaryTexture>)

    /**
     * backgroundColor is the packed int from Color.parseColor, which throws
     * IllegalArgumentException for a string it can't parse; tileSize is read as a double and
     * narrowed to Float.
     */
    data class Style(
        val formatCode: String,
        val backgroundColor: Int,
        val tileSize: Float,
        val colorPath: String,
        val textureEffects: TextureEffects?,
        val auxiliaryTextures: AuxiliaryTextures?,
    )

    /**
     * style and buildingsInfo build this set as a LinkedHashSet, so it iterates in the order of
     * the JSON array.
     */
    data class BuildingsInfo(val buildings: Set<Building>)

    /**
     * mode and lightsMode are null when their keys are absent, and type is the only required part.
     */
    data class ColorTransformation(val type: Type, val mode: Mode?, val lightsMode: LightsMode?) {
        enum class Type { DayToNight }

        sealed class Mode {
            data class Fixed(val value: Double) : Mode()
            data class SolarAltitude(val minAltitude: Double, val maxAltitude: Double) : Mode()
            /**
             * timeZoneId is the raw "timeZone" string, which is not checked here.
             */
            data class TimeOfDay(val dayStart: Double, val nightStart: Double, val nightEnd: Double, val timeZoneId: String) : Mode()
        }

        sealed class LightsMode {
            data class Fixed(val value: Double) : LightsMode()
            data class ColorTransformationPhaseRange(val minPhase: Double, val maxPhase: Double) : LightsMode()
        }
    }

    /**
     * These calls run during construction, so a manifest without "tiles", "bounds" or "style"
     * cannot be built even if its accessors are never called.
     */
    private val tiles = json.getJSONObject("tiles")
    private val boundsJson = json.getJSONObject("bounds")
    private val styleJson = json.getJSONObject("style")

    val uuid: UUID = UUID.fromString(json.getString("uuid"))
    val version: UUID = UUID.fromString(json.getString("version"))

    /**
     * For example, {"type":"dayToNight","mode":{"type":"fixed","value":0.5}} gives
     * Type.DayToNight, Mode.Fixed(0.5) and a null lightsMode; a mode that is present must carry
     * every numeric key of its type.
     */
    val colorTransformation: ColorTransformation? = json.optJSONObject("colorTransformation")?.let { ct ->
        ColorTransformation(
            type = when (val type = ct.getString("type")) {
                "dayToNight" -> ColorTransformation.Type.DayToNight
                else -> throw JSONException("Unknown colour transformation type: $type")
            },
            mode = ct.optJSONObject("mode")?.let { mode ->
                when (val type = mode.getString("type")) {
                    "fixed" -> ColorTransformation.Mode.Fixed(mode.getDouble("value"))
                    "solarAltitude" -> ColorTransformation.Mode.SolarAltitude(mode.getDouble("minAltitude"), mode.getDouble("maxAltitude"))
                    "timeOfDay" -> ColorTransformation.Mode.TimeOfDay(mode.getDouble("dayStart"), mode.getDouble("nightStart"), mode.getDouble("nightEnd"), mode.getString("timeZone"))
                    else -> throw JSONException("Unknown colour transformation mode: $type")
                }
            },
            lightsMode = ct.optJSONObject("lightsMode")?.let { lights ->
                when (val type = lights.getString("type")) {
                    "fixed" -> ColorTransformation.LightsMode.Fixed(lights.getDouble("value"))
                    "colorTransformationPhaseRange" -> ColorTransformation.LightsMode.ColorTransformationPhaseRange(lights.getDouble("minPhase"), lights.getDouble("maxPhase"))
                    else -> throw JSONException("Unknown lights mode: $type")
                }
            },
        )
    }

    /**
     * Null without "buildingsInfo"; once it is present, its "buildings" array is required.
     */
    val buildingsInfo: BuildingsInfo? = json.optJSONObject("buildingsInfo")?.let { info ->
        BuildingsInfo(info.getJSONArray("buildings").objects().mapTo(LinkedHashSet()) { Building.fromJson(it) })
    }

    fun tileInfo() = TileInfo(
        tiles.getInt("zoom"), tiles.getInt("x"), tiles.getInt("y"), tiles.getInt("width"), tiles.getInt("height"),
        tiles.getInt("targetZoom"), tiles.getInt("maxZoom"),
    )

    fun bounds() = BoundsInfo(boundsJson.getDouble("left"), boundsJson.getDouble("top"), boundsJson.getDouble("width"), boundsJson.getDouble("height"))

    /**
     * If "textureEffects" is present but has no "effects", the result is TextureEffects(null)
     * rather than a null textureEffects.
     */
    fun style() = Style(
        formatCode = styleJson.getString("formatCode"),
        backgroundColor = Color.parseColor(styleJson.getString("backgroundColor")),
        tileSize = styleJson.getDouble("tileSize").toFloat(),
        colorPath = styleJson.getString("colorPath"),
        textureEffects = styleJson.optJSONObject("textureEffects")?.let { TextureEffects(it.optJSONObject("effects")?.let(Effects::fromJson)) },
        auxiliaryTextures = styleJson.optJSONObject("auxiliaryTextures")?.let { aux ->
            AuxiliaryTextures(aux.getJSONArray("textures").objects().map { AuxiliaryTexture.fromJson(it) })
        },
    )
}

/**
 * Path templates of a texture's effect channels; a missing channel is null.
 */
data class Effects(val reflection: String?, val normal: String?, val lighting: String?) {
    companion object {
        fun fromJson(json: JSONObject) = Effects(json.getStringOrNull("reflection"), json.getStringOrNull("normal"), json.getStringOrNull("lighting"))
    }
}

/**
 * Maps indices 0 until length(), so an empty array gives an empty list; any element that is not an
 * object makes getJSONObject throw.
 */
private fun JSONArray.objects(): List<JSONObject> = (0 until length()).map { getJSONObject(it) }

/**
 * "id" and "path" are required, and "effects" is optional.
 */
private fun AuxiliaryTexture.Companion.fromJson(json: JSONObject) =
    AuxiliaryTexture(json.getString("id"), json.getString("path"), json.optJSONObject("effects")?.let(Effects::fromJson))

/**
 * Defaults apply when keys are absent: influenceArea becomes Everywhere and influenceSpan becomes
 * Always, while a present span becomes a circle of its "diameter". A level without "layer" lands
 * on TerrainId.Default; one with a layer lands on Auxiliary with that string.
 */
private fun Building.Companion.fromJson(json: JSONObject) = Building(
    id = json.getString("id"),
    name = Localizable.fromJson(json, "name"),
    influenceArea = json.optJSONObject("influenceArea")?.let { MapRegion.fromJson(it) } ?: MapRegion.Everywhere,
    influenceSpan = json.optJSONObject("influenceSpan")?.let { InfluenceSpan.Circle(it.getDouble("diameter")) } ?: InfluenceSpan.Always,
    levels = json.getJSONArray("levels").objects().map { level ->
        Level(
            LevelId.Known(level.getString("id")),
            Localizable.fromJson(level, "name"),
            Localizable.fromJson(level, "abbreviatedName"),
            level.getInt("levelNumber"),
            level.getStringOrNull("layer")?.let(TerrainId::Auxiliary) ?: TerrainId.Default,
        )
    },
)

/**
 * A rectangle takes its origin from MapPoint.from and its size from the first two numbers of
 * "size"; a circle takes "centre" and "radius".
 */
private fun MapRegion.Companion.fromJson(json: JSONObject) = when (val type = json.getString("type")) {
    "rectangle" -> MapRegion.Rectangle(MapPoint.from(json.getJSONArray("origin")), json.getJSONArray("size").let { MapVector2(it.getDouble(0), it.getDouble(1)) })
    "circle" -> MapRegion.Circle(MapPoint.from(json.getJSONArray("centre")), json.getDouble("radius"))
    "everywhere" -> MapRegion.Everywhere
    else -> throw JSONException("Unknown region type: $type")
}
