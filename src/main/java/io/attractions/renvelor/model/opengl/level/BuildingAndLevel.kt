/*
 * Pairs a Building with a Level so both travel as one value.
 */
package io.attractions.renvelor.model.opengl.level

import io.attractions.renvelor.model.map.Building
import io.attractions.renvelor.model.map.Level

data class BuildingAndLevel (
    val building: Building,
    val level: Level
)
