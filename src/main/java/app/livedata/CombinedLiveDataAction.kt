/*
 * Forwards any change, ignoring its payload, to every observer of impl through a combined-value
 * dispatcher whose kind is 1 when this kind is 0, else 0.
 */
package app.livedata

import io.attractions.livedata.BaseLiveData
import io.attractions.livedata.CombinedLiveData

class CombinedLiveDataAction(
    private val impl: BaseLiveData.Impl,
    private val combined: CombinedLiveData<Any, Any, Any>,
    private val kind: Int,
) : Function1<Any, Unit> {
    override fun invoke(p: Any) {
        when (kind) {
            0 -> impl.forEachObserver(CombinedLiveDataDispatcher(combined, 1))
            else -> impl.forEachObserver(CombinedLiveDataDispatcher(combined, 0))
        }
    }
}
