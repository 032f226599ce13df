/*
 * Turns a screen-point click into a selection on SelectableMapLayers. Mode 0 passes false to
 * selectAtPoint, any other mode passes true, and its Boolean result is returned.
 */
package mapselection

import io.attractions.renvelor.androidLayer.annotation.SelectableMapLayers
import io.attractions.renvelor.model.coordinate.ScreenPointCoordinate

class SelectableMapLayersClickAction(private val layers: SelectableMapLayers, private val mode: Int): (ScreenPointCoordinate) -> Boolean {
    override fun invoke(point: ScreenPointCoordinate): Boolean {
        return when (mode){
            0 -> layers.selectAtPoint(point, false)
            else -> layers.selectAtPoint(point, true)
        }
    }

}
