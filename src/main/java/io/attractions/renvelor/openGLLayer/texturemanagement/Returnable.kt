package io.attractions.renvelor.openGLLayer.texturemanagement

import io.attractions.renvelor.MapView

/**
 * A ticket that is expected to be returned.
 * This class attempts to let us know if one is garbage collected without having been returned.
 */
abstract class Returnable {
    /**
     * The holder must set this to true when returning the ticket; while it is false, finalization
     * logs a leak.
     */
    var returned = false

    /**
     * Runs only if and when the runtime finalizes the object, so a leak may be reported late or
     * never. It only logs and reclaims nothing.
     */
    fun finalize() {
        if (!returned) {
            MapView.log(
                "$this | Ticket garbage collected without being returned",
            )
        }
    }
}
