package io.attractions.utils

import kotlin.math.pow

/**
 * Scales between tile zoom levels: each zoom level doubles the tiles along each axis.
 */
object ZoomScale {
    /**
     * 2 raised to [zoomDelta], e.g. 4 for two levels in, 0.25 for two levels out.
     */
    fun forZoomDelta(zoomDelta: Int): Double = 2.0.pow(zoomDelta)

    /**
     * Tiles along each axis of the whole map at [zoom]: 1 at zoom 0, 8 at zoom 3.
     */
    fun tilesPerAxis(zoom: Int): Double = 2.0.pow(zoom)
}

/**
 * Tiles per axis at [zoomLevel]: map points times this give tile coordinates at that zoom.
 */
fun scaleForZoomLevel(zoomLevel: Int): Double = ZoomScale.tilesPerAxis(zoomLevel)
