/*
 * Forwards each map frame to every child that is itself a MapLayer, in child order. Only then does
 * DrawOrderedFrameLayout update its drawing order.
 */
package io.attractions.renvelor.androidLayer.annotation

import android.content.Context
import io.attractions.renvelor.androidLayer.MapLayer
import io.attractions.renvelor.context.MapViewFrameContext
import io.attractions.renvelor.utils.toChildList

open class MapLayers(context: Context) : DrawOrderedFrameLayout(context) {
    override fun onDraw2(mapViewFrameContext: MapViewFrameContext.Companion.Internal) {
        toChildList().forEach { child ->
            val layer = child as? MapLayer
            layer?.onDraw2(mapViewFrameContext = mapViewFrameContext)
        }
        super.onDraw2(mapViewFrameContext)
    }
}
