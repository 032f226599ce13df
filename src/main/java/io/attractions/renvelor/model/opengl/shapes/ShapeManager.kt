/*
 * Holds a read-only list of shapes, empty at first, changed by assigning a new list.
 */
package io.attractions.renvelor.model.opengl.shapes

import kotlin.collections.emptyList

class ShapeManager {
    var shapes: List<Shape> = emptyList()
}
