/*
 * On invoke it returns a result picked by kind: 0 gives the Float square root of a*a + b*b + c*c,
 * 1 gives a, b and c each divided by a(), and any other kind gives their sum.
 */
package app.vector.functions

import io.attractions.renvelor.model.geometry.vector.Vector3

import kotlin.math.sqrt

class Vector3Calculator(
    private val vector: Vector3,
    private val kind: Int
) : () -> Any {
    override fun invoke(): Any = when (kind) {
        0 -> sqrt((vector.a * vector.a + vector.b * vector.b + vector.c * vector.c).toDouble()).toFloat()
        1 -> Vector3(
            vector.a / vector.a(),
            vector.b / vector.a(),
            vector.c / vector.a()
        )
        else -> vector.a + vector.b + vector.c
    }
}
