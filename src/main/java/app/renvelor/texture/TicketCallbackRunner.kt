/*
 * When the Runnable is executed, it calls one colour transformation callback with its ticket.
 */
package app.renvelor.texture

import io.attractions.renvelor.openGLLayer.texturemanagement.TextureFactory
import io.attractions.renvelor.openGLLayer.texturemanagement.TextureFactoryTileColorTransformationTicket

class TicketCallbackRunner(
    val callback: Function1<TextureFactoryTileColorTransformationTicket, Any?>,
    val ticket: TextureFactoryTileColorTransformationTicket,
    val variant: Int
) : Runnable {

    override fun run() {
        // Both variants behave the same: NO_INDEX is read and not used, then the callback receives
        // the ticket and its result is discarded.
        when (variant) {
            0 -> {
                TextureFactory.NO_INDEX
                callback.invoke(ticket)
            }

            else -> {
                TextureFactory.NO_INDEX
                callback.invoke(ticket)
            }
        }
    }
}
