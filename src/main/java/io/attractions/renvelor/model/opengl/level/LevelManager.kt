/*
 * Holds the selected level id as observable live data, null until set.
 */
package io.attractions.renvelor.model.opengl.level

import io.attractions.livedata.MutableLiveData
import io.attractions.positioning.model.coordinate.LevelId

class LevelManager {

    val levelId = MutableLiveData<LevelId?>(null)

}
