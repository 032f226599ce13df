package io.attractions.renvelor.openGLLayer

import android.os.Message
import android.view.SurfaceHolder

import io.attractions.renvelor.BackgroundDrawEngine
import io.attractions.renvelor.MapView
import io.attractions.renvelor.MapViewDrawOrchestrator

import java.util.concurrent.CountDownLatch

/**
 * The [SurfaceCallback] responds to callbacks that are associated with the lifecycle of the [MapOpenGLSurfaceView]'s [SurfaceHolder].
 *
 * @property surfaceView                        Surface view
 * @property mapView                            Map view the draw orchestrator is created for
 */
class SurfaceCallback(
    private val surfaceView: MapOpenGLSurfaceView,
    private val mapView: MapView,
) : SurfaceHolder.Callback2 {
    // Surface Created
    override fun surfaceCreated(holder: SurfaceHolder) {
        MapView.log("SurfaceHolder $holder | surfaceCreated")
        val surface = holder.surface
        // Each created surface gets a new orchestrator; any earlier one held here is replaced, not
        // reused.
        surfaceView.mapViewDrawOrchestrator = MapViewDrawOrchestrator(
            mapView,
            surface,
        )
    }

    // Surface Changed
    override fun surfaceChanged(
        holder: SurfaceHolder,
        format: Int,
        width: Int,
        height: Int,
    ) {
        MapView.log("SurfaceHolder $holder | surfaceChanged")
        // The view's own size is sent rather than the callback's width and height
        val mapViewDrawOrchestrator = surfaceView.mapViewDrawOrchestrator
        if (mapViewDrawOrchestrator != null) {
            val engine = mapViewDrawOrchestrator.drawEngine
            val widthPixels = mapViewDrawOrchestrator.mapView.width
            val heightPixels = mapViewDrawOrchestrator.mapView.height
            val message = BackgroundDrawEngine.Message.SurfaceChanged(widthPixels, heightPixels)
            val handlerMessage = Message.obtain()
            handlerMessage.what = message.type
            handlerMessage.obj = message
            // The resize is handled on the draw engine's handler thread, not on this callback's
            // thread.
            engine.drawHandler.sendMessage(handlerMessage)
        }
    }

    // Surface Destroyed
    override fun surfaceDestroyed(holder: SurfaceHolder) {
        MapView.log("SurfaceHolder $holder | surfaceDestroyed")
        // When our surface is destroyed, tell the draw engine and drop our reference to the orchestrator
        val mapViewDrawOrchestrator = surfaceView.mapViewDrawOrchestrator
        if (mapViewDrawOrchestrator != null) {
            val engine = mapViewDrawOrchestrator.drawEngine
            val message: BackgroundDrawEngine.Message = BackgroundDrawEngine.Message.SurfaceDestroyed
            val handlerMessage = Message.obtain()
            handlerMessage.what = message.type
            handlerMessage.obj = message
            // Queued before the reference is cleared below, so the engine still receives it.
            engine.drawHandler.sendMessage(handlerMessage)
        }
        // Cleared even when no orchestrator was set, so later callbacks return early until the
        // next surfaceCreated.
        surfaceView.mapViewDrawOrchestrator = null
    }

    // Surface Redraw Needed
    override fun surfaceRedrawNeeded(holder: SurfaceHolder) {
        MapView.log("SurfaceHolder $holder | surfaceRedrawNeeded")
        // Draw synchronously: wait until the queued task has run before returning
        val mapViewDrawOrchestrator = surfaceView.mapViewDrawOrchestrator ?: return
        val orchestratorMapView = mapViewDrawOrchestrator.mapView
        // Only a non-null result from drawFrame leads to a wait; otherwise this returns without
        // drawing.
        if (orchestratorMapView.drawFrame() != null) {
            val latch = CountDownLatch(1)
            val queue = mapViewDrawOrchestrator.renderQueue
            // Queued before the render request, so the render it triggers can run it and release
            // the latch.
            queue.add(Runnable { latch.countDown() })
            orchestratorMapView.invalidateView()
            // No timeout: if the queued runnable never runs, this callback never returns.
            latch.await()
        }
    }

    override fun surfaceRedrawNeededAsync(
        holder: SurfaceHolder,
        drawingFinished: Runnable,
    ) {
        MapView.log("SurfaceHolder $holder | surfaceRedrawNeededAsync")
        val mapViewDrawOrchestrator = surfaceView.mapViewDrawOrchestrator ?: return
        // drawingFinished is queued rather than run here. When there is no orchestrator, the
        // return above means it is never called.
        mapViewDrawOrchestrator.renderQueue.add(drawingFinished)
        mapViewDrawOrchestrator.mapView.invalidateView()
    }
}
