/*
 * Casts each observer it is applied to as an Observer and hands it the combined live data's
 * current value; both kind branches deliver that same value.
 */
package app.livedata

import io.attractions.livedata.CombinedLiveData
import io.attractions.livedata.Observer

class CombinedLiveDataDispatcher(
    private val liveData: CombinedLiveData<*, *, *>,
    private val kind: Int,
) : Function1<Any, Unit> {
    override fun invoke(observer: Any) {
        when (kind) {
            0 -> (observer as Observer<Any?>)
                .onChanged(liveData.getValue())
            else -> (observer as Observer<Any?>)
                .onChanged(liveData.getValue())
        }
    }
}
