/*
 * Raised when edge JSON holds a negative index or distance.
 */
package io.attractions.renvelor.model.routes

class EdgeException(msg: String) : Exception(msg)
