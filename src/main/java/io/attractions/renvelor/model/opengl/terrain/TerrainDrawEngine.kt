/*
 * Declares an empty singleton object that has no members and holds no state.
 */
package io.attractions.renvelor.model.opengl.terrain

object TerrainDrawEngine
