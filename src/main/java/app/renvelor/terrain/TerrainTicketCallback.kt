/*
 * Delivers tile tickets from the texture pipeline to a terrain map view. The variant fixed at
 * construction chooses the ticket type and whether a redraw is requested. Variant 0 queues a tile
 * ticket and invalidates the view. Variant 1 queues a tile ticket without invalidating. Any other
 * value queues a colour transformation ticket and invalidates. When the map view is not attached
 * to a window, the ticket goes back to TileImageManager instead of into the view's ticket manager.
 */
package app.renvelor.terrain

import io.attractions.renvelor.model.opengl.terrain.TerrainsDrawingManager
import io.attractions.renvelor.openGLLayer.texturemanagement.MainThreadTileColorTransformationTicket
import io.attractions.renvelor.openGLLayer.texturemanagement.MainThreadTileTicket
import io.attractions.renvelor.openGLLayer.texturemanagement.TileImageManager

internal class TerrainTicketCallback(
    val manager: TerrainsDrawingManager,
    val variant: Int
) : (Any?) -> Unit {

    override fun invoke(message: Any?) {
        when (variant) {
            0 -> {
                // The message must be of this variant's ticket type. A null message or one of
                // another type makes the cast throw.
                val ticket = message as MainThreadTileTicket.Available
                val mapView = manager.mapView
                if (mapView.isAttachedToWindow) {
                    val ticketManager = mapView.ticketManager
                    ticketManager.availableTickets.add(ticket)
                    mapView.invalidateView()
                } else {
                    // The single ticket is wrapped in a one-element list, because
                    // returnTileTickets takes a list.
                    TileImageManager.returnTileTickets(listOf(ticket))
                }
            }

            1 -> {
                val ticket = message as MainThreadTileTicket.Available
                val mapView = manager.mapView
                // Does the same as variant 0 but never calls invalidateView, so this path requests
                // no redraw.
                if (mapView.isAttachedToWindow) {
                    val ticketManager = mapView.ticketManager
                    ticketManager.availableTickets.add(ticket)
                } else {
                    TileImageManager.returnTileTickets(listOf(ticket))
                }
            }

            else -> {
                val ticket = message as MainThreadTileColorTransformationTicket
                val mapView = manager.mapView
                if (mapView.isAttachedToWindow) {
                    val ticketManager = mapView.ticketManager
                    ticketManager.colorTransformationTickets.add(ticket)
                    mapView.invalidateView()
                } else {
                    TileImageManager.returnColorTransformationTicket(ticket)
                }
            }
        }
    }
}
