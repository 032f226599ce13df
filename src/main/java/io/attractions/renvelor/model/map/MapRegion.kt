/*
 * Map areas that can be tested against the camera's lateral position, made parcelable through
 * Parcelize so they can cross Android component boundaries; each kind supplies its own `contains`
 * test.
 */
package io.attractions.renvelor.model.map

import android.os.Parcelable
import io.attractions.renvelor.context.MapViewFrameContext
import io.attractions.positioning.model.coordinate.mappoint.MapPoint
import io.attractions.positioning.model.coordinate.mapvector.MapVector2
import kotlinx.parcelize.Parcelize

sealed class MapRegion : Parcelable {

    // ---------------------
    // - Parcelable Object -
    // ---------------------

    @Parcelize
    data class Rectangle(val origin: MapPoint,
                         val size: MapVector2): MapRegion() {

        /**
         * Both axes are tested inclusively from the origin to the origin plus size; with origin
         * (0,0) and size (10,5), (10,5) is inside and (10.1,0) is not. A negative size component
         * lets no point pass.
         */
        override fun contains(mapViewFrameContext: MapViewFrameContext.Companion.Internal): Boolean {
            mapViewFrameContext.cameraPosition.lateralPosition.apply {
                if (this.x >= this@Rectangle.origin.x && this.x <= this@Rectangle.origin.x + this@Rectangle.size.x) {
                    if (this.y >= this@Rectangle.origin.y && this.y <= this@Rectangle.origin.y + this@Rectangle.size.y) {
                        return true
                    }
                }
            }

            return false
        }

        companion object

    }

    @Parcelize
    data class Circle(val centre: MapPoint,
                      val radius: Double) : MapRegion() {

        override fun contains(mapViewFrameContext: MapViewFrameContext.Companion.Internal): Boolean {
            // The edge counts as inside, and a radius of 0 matches only the centre point itself.
            return mapViewFrameContext.cameraPosition.lateralPosition.distanceTo(this.centre) <= this.radius
        }

        companion object

    }

    @Parcelize
    data object Everywhere : MapRegion() {

        /**
         * Matches every camera position, so regions of this kind apply without any test.
         */
        override fun contains(mapViewFrameContext: MapViewFrameContext.Companion.Internal): Boolean {
            return true
        }

    }

    // --------------------
    // - Public Interface -
    // --------------------

    abstract fun contains(mapViewFrameContext: MapViewFrameContext.Companion.Internal): Boolean

    companion object

}
