/*
 * Represents a point in flat map coordinates that can be passed in Android parcels. It gives
 * Euclidean distance and vector arithmetic with MapVector2, and a point can be read from a JSON
 * array of x and y.
 */
package io.attractions.positioning.model.coordinate.mappoint

import android.os.Parcelable
import io.attractions.positioning.model.coordinate.mapvector.MapVector2
import io.attractions.utils.LazyProperty
import kotlinx.parcelize.Parcelize
import org.json.JSONArray
import kotlin.math.sqrt

@Parcelize
data class MapPoint(
    val x: Double,
    val y: Double
): Parcelable {
    private val length: Double by LazyProperty { sqrt(x * x + y * y) }

    fun distanceTo(
        mapPoint: MapPoint
    ): Double {
        val dx = x - mapPoint.x
        val dy = y - mapPoint.y
        // Straight-line distance, e.g. from (0,0) to (3,4) gives 5.
        return sqrt(dy * dy + dx * dx)
    }

    /**
     * The result points from the argument to this point: (3,4) - (1,1) gives the vector (2,3), so
     * p + (q - p) returns q.
     */
    operator fun minus(mapPoint: MapPoint): MapVector2 =
        MapVector2(x - mapPoint.x, y - mapPoint.y)

    /**
     * Moves this point by the vector, so (1,1) + (2,3) = (3,4).
     */
    operator fun plus(mapVector: MapVector2): MapPoint =
        MapPoint(x + mapVector.x, y + mapVector.y)

    companion object {
        // Index 0 becomes x and index 1 becomes y, and later elements are ignored. A missing or
        // non-numeric entry makes getDouble throw JSONException.
        fun from(
            coordinate: JSONArray
        ): MapPoint = MapPoint(
            coordinate.getDouble(0),
            coordinate.getDouble(1)
        )
    }
}
