/*
 * Maps a source LiveData's values through transformT. With no Impl, value applies the transform to
 * the source's current value. An Impl subscribes to the source, caches the last result in a
 * Wrapper and forwards only results that differ by equals.
 */
package io.attractions.livedata

class TransformingLiveData<S, T>(
    private val liveData: LiveData<T>,
    private val transformT: (T) -> S
) : BaseLiveData<S, BaseLiveData.Impl<S>>() {

    override val value: S
        get() {
            // While observed, the last transformed value is cached in the impl
            val wrapped = (impl as Impl<S, T>?)?.let { it.wrapper!!.instance }
            // A cached null result counts as absent, so the transform runs again on the source
            // value.
            if (wrapped != null) {
                return wrapped
            }

            return transformT.invoke(liveData.value)
        }

    override fun createImpl(): BaseLiveData.Impl<S> {
        return Impl(
            liveData = liveData,
            transformT = transformT
        )
    }

    class Wrapper<T>(
        val instance: T
    ) {

        override fun toString(): String {
            return "Wrapper(instance=$instance)"
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Wrapper<*>) return false

            if (instance != other.instance) return false

            return true
        }

        override fun hashCode(): Int {
            return instance.hashCode()
        }
    }

    class Impl<S, T>(
        liveData: LiveData<T>,
        transformT: (T) -> S
    ) : BaseLiveData.Impl<S>() {

        var wrapper: Wrapper<S>? = null

        private val transform: ((T) -> S) = transformT

        /**
         * This is declared after transform and wrapper, so a source that delivers during
         * subscribe, as MutableLiveData does, finds both already initialized.
         */
        private val subscription = liveData.subscribe(
            object : Observer<T> {
                override fun onChanged(value: T) {
                    val wrapper = Wrapper(instance = transform.invoke(value))
                    // With transform it / 2, source values 3 and then 4 both give 1, so the second
                    // result is not forwarded.
                    if (this@Impl.wrapper != wrapper) {
                        this@Impl.wrapper = wrapper
                        forEachObserver {
                            it.onChanged(value = this@Impl.wrapper?.instance as S)
                        }
                    }
                }
            }
        )

        override fun release() {
            subscription.cancel()
        }
    }
}
