/*
 * Turns the Android view draw pass into map frames that the background engine renders. A context
 * must first be attached with attachForegroundContext, which replaces any earlier context and adds
 * or removes the development-only overlay. drawFrame, called from dispatchDraw, then records the
 * children, posts the recording with the pending render queue, and clears the context. While
 * nothing is attached, or while anything is still animating, it invalidates again to request
 * another frame. Child invalidations are redirected to this layer so that every redraw runs
 * through drawFrame.
 */
package io.attractions.renvelor.androidLayer

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Picture
import android.graphics.Rect
import android.graphics.Typeface
import android.os.Message
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.ViewParent
import android.view.ViewTreeObserver
import io.attractions.renvelor.BackgroundDrawEngine
import io.attractions.renvelor.MapView
import io.attractions.renvelor.androidLayer.annotation.MapLayers
import io.attractions.renvelor.context.MapViewBackgroundDrawContext
import io.attractions.renvelor.context.MapViewForegroundDrawContext
import io.attractions.renvelor.context.MapViewFrameContext
import io.attractions.renvelor.openGLLayer.texturemanagement.TicketManager
import java.lang.ref.WeakReference

/**
 * This is the root [MapLayer]. On each frame its children are recorded into a [Picture] and
 * handed to the [BackgroundDrawEngine]; [onDraw2] must not be called on this layer.
 */
class RootMapLayer(
    context: Context,
    val mapView: MapView
): MapLayers(context) {
    init {
        // The listener holds the MapView only weakly, so the view tree observer does not keep the
        // map alive.
        viewTreeObserver.addOnPreDrawListener(MapViewPreDrawListener(mapView))
    }

    class MapViewPreDrawListener(mapView: MapView): ViewTreeObserver.OnPreDrawListener {
        val mapViewRef = WeakReference(mapView)

        @SuppressLint("WrongCall")
        override fun onPreDraw(): Boolean {
            mapViewRef.get()?.drawFrame()
            // Returning true lets the current draw pass go ahead.
            return true
        }
    }

    var unauthorizedLayer: UnauthorizedMapLayer? = null
    var foregroundContext: MapViewForegroundDrawContext.Companion.Impl? = null

    override fun onDraw2(mapViewFrameContext: MapViewFrameContext.Companion.Internal) {
        throw Exception("RootMapLayer | onDraw(mapViewFrameContext) called unexpectedly.")
    }

    fun drawFrame() {
        // A local copy allows a smart cast, and it keeps one context for the whole frame even if
        // the property is reassigned.
        val foregroundContext = foregroundContext
        if (foregroundContext != null) {
            val mapViewFrameContext = foregroundContext.frameContext
            val mapViewDrawOrchestrator = mapView.surfaceView.mapViewDrawOrchestrator
            if (mapViewDrawOrchestrator != null) {
                val renderQueue = mapViewDrawOrchestrator.renderQueue
                val mapView = mapViewDrawOrchestrator.mapView
                val picture = Picture()
                val canvas = picture.beginRecording(
                    mapViewFrameContext.width,
                    mapViewFrameContext.height
                )
                // The finally block ends the recording even when a child's draw throws.
                try {
                    mapView.rootLayer.superDispatchDraw(canvas)
                } finally {
                    picture.endRecording()
                }

                val drawEngine = mapViewDrawOrchestrator.drawEngine
                val frameMessage = BackgroundDrawEngine.Message.DrawFrame(
                    MapViewBackgroundDrawContext(foregroundContext, picture),
                    if (renderQueue.isEmpty()) null else renderQueue.toList(),
                )
                val frameHandler = drawEngine.drawHandler
                val message = Message.obtain()
                message.what = frameMessage.type
                message.obj = frameMessage

                // On success the queue has been handed over, so it is cleared, and the context's
                // tickets are not released here. If the send fails, the queue stays for the next
                // frame and the tickets are released.
                if (frameHandler.sendMessage(message)) {
                    renderQueue.clear()
                } else {
                    TicketManager.releaseTicketsFor(foregroundContext)
                }

                // Once the camera, location markers, terrain and every selected route have stopped
                // animating, the context is dropped and no further frame is requested.
                if (
                    // We're done animating...
                    !foregroundContext.cameraPosition.isAnimating &&
                    (!mapViewFrameContext.animatingLocationMarkers.any { it.isAnimating } && !foregroundContext.isTerrainConfigurationAnimating) &&
                    // And no-routes active
                    (mapViewFrameContext.animatingJourneys.isEmpty() || !mapViewFrameContext.animatingJourneys.values.any { it.selectedAnimatingShapedRoutes.any { rp -> rp.animatingRoute.isAnimating } })) {
                    this.foregroundContext = null
                    return
                }

                // Something is still animating, so the view is invalidated to produce the next
                // frame before the context is cleared below.
                mapView.invalidateView()
            } else {
                // Without an orchestrator no frame can be posted, so the tickets are released and
                // the context is dropped.
                TicketManager.releaseTicketsFor(foregroundContext)
            }

            this.foregroundContext = null
        } else {
            // No context is attached yet, so another pass is requested. This repeats until one is
            // attached.
            mapView.invalidateView()
        }
    }

    @SuppressLint("WrongCall")
    fun attachForegroundContext(mapViewForegroundDrawContext: MapViewForegroundDrawContext.Companion.Impl) {
        // Release and Clear the ForegroundContext if it exists.
        foregroundContext?.let { TicketManager.releaseTicketsFor(it) }
        // The earlier context's tickets are released before it is replaced.
        foregroundContext = mapViewForegroundDrawContext

        val frameContext = mapViewForegroundDrawContext.frameContext
        // An authorized context removes the overlay. An unauthorized one creates it only if none
        // exists, so repeated calls never add it twice.
        if (frameContext.mapContext.isAuthorized) {
            unauthorizedLayer?.let {
                this.unauthorizedLayer = null
                removeView(it)
            }
        } else if (unauthorizedLayer == null) {
            val unauthorizedLayer = UnauthorizedMapLayer(this.context)
            // MATCH_PARENT in both dimensions, so the centred text spans the whole layer.
            unauthorizedLayer.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            unauthorizedLayer.gravity = Gravity.CENTER
            unauthorizedLayer.text = "FOR DEVELOPMENT\nPURPOSES ONLY"
            unauthorizedLayer.typeface = Typeface.DEFAULT_BOLD
            unauthorizedLayer.textSize = 32f
            unauthorizedLayer.setTextColor(-1073741824)
            this.unauthorizedLayer = unauthorizedLayer
            addView(unauthorizedLayer)
        }

        // The new context is passed on to the MapLayers implementation, which this class overrides
        // to throw.
        super.onDraw2(mapViewForegroundDrawContext)
    }

    /**
     * Children are never drawn to the real canvas here; they reach the screen only through the
     * Picture recorded in drawFrame.
     */
    public override fun dispatchDraw(canvas: Canvas) {
        drawFrame()
    }

    /**
     * Returning null stops the invalidation from walking further up the parent chain; this layer
     * invalidates itself instead.
     */
    override fun invalidateChildInParent(location: IntArray?, dirty: Rect?): ViewParent? {
        invalidate()
        return null
    }

    override fun onDescendantInvalidated(child: View, target: View) {
        super.onDescendantInvalidated(child, target)
        invalidate()
    }

    /**
     * An attached context that was never drawn has its tickets released before the view detaches.
     */
    public override fun onDetachedFromWindow() {
        foregroundContext?.let {
            TicketManager.releaseTicketsFor(it)
            foregroundContext = null
        }
        super.onDetachedFromWindow()
    }

    // Draws the children through the parent's dispatchDraw, bypassing this class's override.
    private fun superDispatchDraw(canvas: Canvas) {
        super.dispatchDraw(canvas)
    }
}
