package io.attractions.renvelor

import android.view.Surface
import androidx.annotation.MainThread

/**
 * Must be constructed on the main thread.
 */
class MapViewDrawOrchestrator @MainThread constructor(

    val mapView: MapView,
    surface: Surface,

    ) {

    /**
     * Engine that draws the [mapView] onto the given surface.
     */
    val drawEngine = BackgroundDrawEngine(
        mapView = mapView,
        surface = surface,
    )

    /**
     * Starts empty and accepts entries of any type.
     */
    val renderQueue = ArrayList<Any>()

}
