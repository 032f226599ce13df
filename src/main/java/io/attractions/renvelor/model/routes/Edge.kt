/*
 * Describes one graph edge between two vertex indices, with two control points, a length, string
 * flags, a direction setting and a terrain. The companion parses it from JSON, rejecting negative
 * indices or distance with EdgeException and filling absent optional keys with defaults.
 */
package io.attractions.renvelor.model.routes

import io.attractions.renvelor.model.opengl.level.TerrainId
import io.attractions.positioning.model.coordinate.mappoint.MapPoint
import io.attractions.utils.getStringOrNull
import org.json.JSONObject

data class Edge (
    val startVertex: Int,
    val endVertex: Int,
    val controlPoint1: MapPoint,
    val controlPoint2: MapPoint,
    val distance: Double,
    val flags: Set<String>,
    val isBidirectional: Boolean,
    val terrainId: TerrainId
) {
    companion object {
        /**
         * org.json throws JSONException if the key is missing or not numeric, and a value such as
         * -1 becomes an EdgeException that carries the whole object.
         */
        fun readNonNegativeInt(json: JSONObject, key: String): Int {
            val value = json.getInt(key)
            if (value < 0) {
                throw EdgeException("Key $key is less than 0: $json")
            }

            return value
        }

        fun fromJson(edgeJson: JSONObject): Edge {
            val startVertex = readNonNegativeInt(edgeJson, "startVertex")
            val endVertex = readNonNegativeInt(edgeJson, "endVertex")

            val controlPointsArray = edgeJson.getJSONArray("controlPoints")
            // Only the first two entries are read, each as a nested array, so fewer than two makes
            // getJSONArray throw.
            val (controlPoint1, controlPoint2) = controlPointsArray.let {
                Pair(
                    MapPoint.from(it.getJSONArray(0)),
                    MapPoint.from(it.getJSONArray(1))
                )
            }

            val distance = edgeJson.getDouble("distance")
            if (distance < 0) {
                throw EdgeException("Key distance is less than 0: $edgeJson")
            }

            // An absent array gives an empty set, and repeated names collapse, so ["a","a"] yields
            // {a}.
            val flagsJsonArray = edgeJson.optJSONArray("flags")
            val flags = if (flagsJsonArray == null) {
                setOf()
            } else {
                (0 until flagsJsonArray.length())
                    .map(flagsJsonArray::getString)
                    .toSet()
            }

            // An edge counts as bidirectional unless the key says otherwise.
            val isBidirectional = edgeJson.optBoolean("isBidirectional", true)

            val layer = edgeJson.getStringOrNull("layer")
            // A layer name selects an auxiliary terrain; without one the edge lies on the default
            // terrain.
            val terrainId = layer?.let(TerrainId::Auxiliary) ?: TerrainId.Default

            return Edge(
                startVertex,
                endVertex,
                controlPoint1,
                controlPoint2,
                distance,
                flags,
                isBidirectional,
                terrainId
            )
        }
    }
}
