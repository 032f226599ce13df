/*
 * Adapts two calls to a two-argument function type, with kind choosing the call, and passes the
 * captured value and the enabled flag together with both arguments cast to the types each call
 * expects.
 */
package shimmer

import androidx.compose.material3.TopAppBarScrollBehavior
import androidx.compose.runtime.Composer
import com.alretra.android.core.ui.shimmer.invokeShimmerParkHomeToolbarLambda
import kotlin.coroutines.CoroutineContext
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.a

class ShimmerHomeLambda(
    val captured: Any,
    val enabled: Boolean,
    val kind: Int,
) : (Any?, Any?) -> Any? {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?): Any? =
        when (kind) {
            // The arguments arrive as Any?, so an argument that does not match these casts throws
            // ClassCastException at invoke time; p2 is unboxed to Int.
            0 -> invokeShimmerParkHomeToolbarLambda(
                captured as TopAppBarScrollBehavior,
                enabled,
                p1 as Composer,
                p2 as Int,
            )

            else -> a(
                captured as Ref.ObjectRef<CoroutineContext>,
                enabled,
                p1 as CoroutineContext,
                p2 as CoroutineContext.Element,
            )
        }
}
