/*
 * Forwards any change, ignoring its payload, to every observer of impl through a zipped-pair
 * dispatcher, turning kind 0 into 1 and any other kind into 0.
 */
package app.livedata

import io.attractions.livedata.BaseLiveData
import io.attractions.livedata.ZippedLiveData

class ZippedLiveDataAction(
    private val impl: BaseLiveData.Impl,
    private val zipped: ZippedLiveData<Any, Any, Any>,
    private val kind: Int,
) : Function1<Any, Unit> {
    override fun invoke(p: Any) {
        when (kind) {
            0 -> impl.forEachObserver(ZippedLiveDataDispatcher(zipped, 1))
            else -> impl.forEachObserver(ZippedLiveDataDispatcher(zipped, 0))
        }
    }
}
