/*
 * Keeps lists of registered and disposed objects for callers.
 */
package io.attractions.renvelor.model.opengl.garbage

class GarbageCollector {
    val garbagables = arrayListOf<Garbagable>()
    val disposed = arrayListOf<Garbagable>()
}
