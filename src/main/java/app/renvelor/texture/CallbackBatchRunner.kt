/*
 * Runs a batch of texture callbacks as a Runnable, calling each stored callback with its own
 * ticket in list order.
 */
package app.renvelor.texture

import io.attractions.renvelor.openGLLayer.texturemanagement.TextureFactory

class CallbackBatchRunner(
    val callbacks: ArrayList<TextureFactory.CallbackWithTicket>,
    val variant: Int
) : Runnable {

    override fun run() {
        when (variant) {
            0 -> {
                TextureFactory.NO_INDEX
                // Every variant runs the same loop. An empty list does nothing, and an exception
                // from one callback skips all the callbacks after it.
                for (entry in callbacks) {
                    entry.callback.invoke(entry.ticket)
                }
            }

            else -> {
                TextureFactory.NO_INDEX
                for (entry in callbacks) {
                    entry.callback.invoke(entry.ticket)
                }
            }
        }
    }
}
