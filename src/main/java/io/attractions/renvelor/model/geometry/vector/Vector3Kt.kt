/*
 * Dot product of two Vector3 values, the sum of their component-wise products.
 */
package io.attractions.renvelor.model.geometry.vector

fun dot(a: Vector3, b: Vector3) = a.x * b.x + a.y * b.y + a.z * b.z
