package androidx.activity.compose

import kotlin.jvm.internal.Ref

// Assigns the given function, or its result, to the field selected by [a].
@Suppress("UNCHECKED_CAST")
class c_2(
    val a: Int,
    val b: Any,
    val c: Function<*>,
) : Function0<Unit> {

    /**
     * Casts of c to a function type are unchecked, so a wrong function shape fails only when it is
     * later called. The last branch evaluates c immediately, storing its result, not c.
     */
    override fun invoke() {
        when (a) {
            0 -> {
                (b as ComposeBackHandler).c = c as Function0<Unit>
            }
            1 -> {
                (b as ComposePredictiveBackHandler).d = c as Function2<Any?, Any?, Any?>
            }
            else -> {
                (b as Ref.BooleanRef).element = (c as Function0<Boolean>).invoke()
            }
        }
    }
}
