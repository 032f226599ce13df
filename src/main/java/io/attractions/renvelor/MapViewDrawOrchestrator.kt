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
     * Runnables to run once the next frame is drawn; starts empty.
     */
    val renderQueue = ArrayList<Runnable>()

}
