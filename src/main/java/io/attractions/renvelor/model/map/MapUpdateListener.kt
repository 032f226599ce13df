package io.attractions.renvelor.model.map

/**
 * Declares no members, so implementers have nothing to override.
 */
interface MapUpdateListener {
}
