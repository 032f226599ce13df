package io.attractions.renvelor.model.opengl.level

import io.attractions.renvelor.model.map.Level

/**
 * Orders building levels by ascending level number
 */
class LevelNumberComparator : Comparator<Level> {
    /**
     * Sorts by ascending levelNumber; scaling both sides by 5.0 leaves the order unchanged.
     */
    override fun compare(o1: Level, o2: Level): Int {
        return compareValues(o1.levelNumber * 5.0, o2.levelNumber * 5.0)
    }
}
