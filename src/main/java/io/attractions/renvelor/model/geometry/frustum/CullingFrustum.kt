package io.attractions.renvelor.model.geometry.frustum

import io.attractions.renvelor.model.geometry.matrix.Matrix4
import io.attractions.renvelor.model.geometry.plane.Plane
import io.attractions.renvelor.model.geometry.vector.Vector3

/**
 * The six planes (left, right, bottom, top, near, far) of the view volume of a view-projection
 * matrix, each with its unit normal pointing into the volume, so a point p is inside when
 * dot(normal, p) + distance > 0 for every plane.
 */
class CullingFrustum(viewProjectionMatrix: Matrix4) {
    val planes: List<Plane> = listOf(1f to 0, -1f to 0, 1f to 1, -1f to 1, 1f to 2, -1f to 2).map { (sign, row) ->
        // Row 3 plus or minus row `row` of the matrix gives the plane's coefficients.
        val a = viewProjectionMatrix.getElement(3, 0) + sign * viewProjectionMatrix.getElement(row, 0)
        val b = viewProjectionMatrix.getElement(3, 1) + sign * viewProjectionMatrix.getElement(row, 1)
        val c = viewProjectionMatrix.getElement(3, 2) + sign * viewProjectionMatrix.getElement(row, 2)
        val d = viewProjectionMatrix.getElement(3, 3) + sign * viewProjectionMatrix.getElement(row, 3)
        val length = Vector3(a, b, c).length
        Plane(Vector3(a / length, b / length, c / length), d / length)
    }
}
