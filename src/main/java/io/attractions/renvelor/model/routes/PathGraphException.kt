/*
 * Signals a path graph error and keeps its message in a readable property.
 */
package io.attractions.renvelor.model.routes

class PathGraphException(val errorMessage: String) : Exception(errorMessage)
