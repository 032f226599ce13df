/*
 * Declares an empty class with no members, state or behaviour.
 */
package io.attractions.renvelor.model.geometry.matrix

class Matrix3Kt
