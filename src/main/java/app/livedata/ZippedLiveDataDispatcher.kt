/*
 * Gives each observer it is applied to a pair read fresh from the zipped live data's first and
 * second sources.
 */
package app.livedata

import io.attractions.livedata.Observer
import io.attractions.livedata.ZippedLiveData

class ZippedLiveDataDispatcher(
    private val zipped: ZippedLiveData<*, *, *>,
    private val kind: Int,
) : Function1<Any, Unit> {
    override fun invoke(observer: Any) {
        // Emits the current values of both sources as a pair
        when (kind) {
            // Both kind branches send the same pair.
            0 -> (observer as Observer<Any?>)
                .onChanged(Pair(zipped.first.getValue(), zipped.second.getValue()))
            else -> (observer as Observer<Any?>)
                .onChanged(Pair(zipped.first.getValue(), zipped.second.getValue()))
        }
    }
}
