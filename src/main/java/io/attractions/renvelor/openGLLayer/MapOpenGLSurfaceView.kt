package io.attractions.renvelor.openGLLayer

import android.content.Context
import android.view.SurfaceView

import io.attractions.renvelor.MapView
import io.attractions.renvelor.MapViewDrawOrchestrator

/**
 * MapOpenGLSurfaceView is the surface the map is drawn onto.
 *
 * @property mapViewDrawOrchestrator            Draw orchestrator responsible for coordinating draw passes.
 *
 */
class MapOpenGLSurfaceView(context: Context, mapView: MapView) :
    SurfaceView(context) {
    /**
     * Set by SurfaceCallback when the surface is created and set back to null when it is
     * destroyed; null means there is no surface to draw on.
     */
    var mapViewDrawOrchestrator: MapViewDrawOrchestrator? = null

    init {
        holder.addCallback(SurfaceCallback(this, mapView))
    }
}
