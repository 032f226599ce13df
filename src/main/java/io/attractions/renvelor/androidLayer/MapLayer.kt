/*
 * Contract for map layers: each draws from a frame context, and plain Android views can be wrapped
 * into the layer hierarchy.
 */
package io.attractions.renvelor.androidLayer

import android.view.View
import io.attractions.renvelor.context.MapViewFrameContext

interface MapLayer {
    fun onDraw2(mapViewFrameContext: MapViewFrameContext.Companion.Internal)

    interface ViewInterface {
        class Wrapper(val view: View): ViewInterface
    }

    interface GeographicPositionedView: MapLayer, ViewInterface {
        companion object
    }
}
