/*
 * Wraps the UUID identifying a map version; its companion is empty.
 */
package io.attractions.renvelor.model.map

import java.util.UUID

class MapState(val version: UUID) {
    companion object
}
