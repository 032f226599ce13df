/*
 * Disposable objects register themselves with their collector when constructed.
 */
package io.attractions.renvelor.model.opengl.garbage

abstract class Garbagable(val garbageCollector: GarbageCollector) {
    init {
        garbageCollector.garbagables.add(this)
    }
    abstract fun dispose()
}
