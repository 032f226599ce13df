/*
 * Function2 taking a Composer and an Integer that re-invokes one composable with values captured
 * at construction. Kind 0 calls BackHandlerKt.BackHandler, kind 1 delegates wholly to
 * BackHandler_androidKt.b, and the second constructor fixes kind 2, the default branch, which
 * calls a toolbar composable with a TopAppBarScrollBehavior.
 */
package androidx.activity.compose;

import androidx.compose.material3.TopAppBarScrollBehavior;
import androidx.compose.material3.internal.BackHandler_androidKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.alretra.android.core.ui.shimmer.ShimmerHomeKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class g implements Function2 {

    public final int a;

    public final boolean b;
    public final int d;
    public final int e;
    /**
     * Holds either the Function0 content or the TopAppBarScrollBehavior; each branch of invoke
     * casts it to the type its kind expects.
     */
    public final Object c;

    public g(boolean enabled, Function0 content, int changedBits, int extraBits, int kind) {
        this.a = kind;
        this.b = enabled;
        this.c = content;
        this.d = changedBits;
        this.e = extraBits;
    }

    /**
     * This constructor always sets kind 2, so it only ever reaches the default branch.
     */
    public g(TopAppBarScrollBehavior scrollBehavior, boolean enabled, int changedBits, int extraBits) {
        this.a = 2;
        this.c = scrollBehavior;
        this.b = enabled;
        this.d = changedBits;
        this.e = extraBits;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        int i = a;
        Object content = this.c;
        switch (i) {
            case 0: {
                Composer composer = (Composer) p1;
                ((Integer) p2).intValue();
                // Sets the lowest bit of the captured changed mask before updateChangedFlags, as
                // Compose restart lambdas do; for example d = 6 becomes 7. e is passed through
                // unchanged.
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(d | 1);
                BackHandlerKt.BackHandler(b, (Function0) content, composer, updateChangedFlags, e);
                return Unit.INSTANCE;
            }
            case 1:
                // Here d and e are passed raw, the Integer argument is unboxed and forwarded, and
                // the result of b is returned as is instead of Unit.
                return BackHandler_androidKt.b(b, (Function0) content, d, e, (Composer) p1, ((Integer) p2).intValue());
            default: {
                Composer composer = (Composer) p1;
                ((Integer) p2).intValue();
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(d | 1);
                ShimmerHomeKt.ShimmerParkHomeToolbar((TopAppBarScrollBehavior) content, b, composer, updateChangedFlags, e);
                return Unit.INSTANCE;
            }
        }
    }
}
