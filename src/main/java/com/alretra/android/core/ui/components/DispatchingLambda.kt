/*
 * Adapts one wrapped three-argument function to an untyped Function3 so that values of different
 * kinds can share one class. The kind, fixed at construction, is checked on every call.
 */
package com.alretra.android.core.ui.components

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.SliderState
import androidx.compose.runtime.Composer
import kotlin.Unit

/**
 * Wraps [function]; [kind] selects which content body it is passed to, or (default) invokes it
 * directly with two coordinates and an image.
 */
class DispatchingLambda(val function: Function3<*, *, *, *>, val kind: Int) : Function3<Any?, Any?, Any?, Any?> {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        // Each branch casts the untyped arguments to the types its target expects, so a kind
        // paired with other argument types throws ClassCastException when called.
        return when (kind) {
            0 -> invokeSliderContent(
                function,
                p1 as SliderState,
                p2 as Composer,
                p3 as Int,
            )

            1 -> crossfadeContent(
                function,
                p1 as Boolean,
                p2 as Composer,
                p3 as Int,
            )

            2 -> cardContent(
                function,
                p1 as ColumnScope,
                p2 as Composer,
                p3 as Int,
            )

            else -> {
                (function as Function3<Double, Double, String, Any?>).invoke(
                    p1 as Double,
                    p2 as Double,
                    p3 as String,
                )
                // Any result of the wrapped function is dropped, so this path always returns Unit.
                Unit
            }
        }
    }
}
