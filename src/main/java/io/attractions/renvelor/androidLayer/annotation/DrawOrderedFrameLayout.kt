/*
 * Makes the frame layout draw its children in ascending z order, on API levels S and S_V2 only,
 * through a custom child drawing order. The order is a map from drawing index to child index. It
 * is rebuilt on every map frame in onDraw2 and reused by getChildDrawingOrder while its size
 * matches the child count. Other API levels keep the platform's default order.
 */
package io.attractions.renvelor.androidLayer.annotation

import android.content.Context
import android.os.Build
import android.widget.FrameLayout
import io.attractions.renvelor.androidLayer.MapLayer
import io.attractions.renvelor.context.MapViewFrameContext
import io.attractions.renvelor.utils.toChildList

/**
 * Frame layout that draws in the order of the children's Z values on Android versions S and S_V2.
 */
abstract class DrawOrderedFrameLayout(context: Context) : FrameLayout(context), MapLayer {
    private val useCustomDrawOrder = Build.VERSION.SDK_INT == Build.VERSION_CODES.S || Build.VERSION.SDK_INT == Build.VERSION_CODES.S_V2

    init {
        if (useCustomDrawOrder) {
            setChildrenDrawingOrderEnabled(true)
        }
    }

    override fun onDraw2(mapViewFrameContext: MapViewFrameContext.Companion.Internal) {
        if (useCustomDrawOrder) {
            recalculateDrawingOrder(null)
        }
    }

    private var drawingOrderMap: Map<Int, Int>? = null

    /**
     * A null childCount forces a rebuild. Example: children with z 5, 1 and 3 give the map 0→1,
     * 1→2, 2→0, so the child with z 1 is drawn first.
     */
    private fun recalculateDrawingOrder(childCount: Int?): Map<Int, Int> {
        val map = drawingOrderMap
        if (map != null) {
            if (childCount != null && map.size == childCount) {
                return map
            }
        }
        drawingOrderMap = toChildList()
            .sortedBy { it.z }
            .mapIndexed { index, view ->
                index to indexOfChild(view)
            }.toMap()
        return drawingOrderMap!!
    }

    override fun getChildDrawingOrder(childCount: Int, drawingIndex: Int): Int {
        return if (useCustomDrawOrder) {
            // When the child count differs from the cached map's size, the map is rebuilt first,
            // so indices stay in range after children are added or removed.
            recalculateDrawingOrder(childCount)[drawingIndex]!!
        } else {
            super.getChildDrawingOrder(childCount, drawingIndex)
        }
    }
}
