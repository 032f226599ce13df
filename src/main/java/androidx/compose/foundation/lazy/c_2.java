/*
 * Packs the arguments of one composable call into final fields so the call can be replayed later
 * as a two-argument function of a Composer and an Integer. A constructor fixes the selector a.
 * Each constructor lays its arguments into the shared slots in its own order, so slot k holds a
 * vertical arrangement in variant 0, a BorderStroke in variants 2 and 3, and a Function1 in
 * variants 4 and 5. invoke reads the selector once, casts each slot back to the type that variant
 * stored, and forwards the slots together with the composer to the matching call.
 */
package androidx.compose.foundation.lazy;

import androidx.compose.foundation.BorderStroke;
import androidx.compose.foundation.gestures.FlingBehavior;
import androidx.compose.foundation.interaction.MutableInteractionSource;
import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.material3.IconButtonKt;
import androidx.compose.material3.IconToggleButtonColors;
import androidx.compose.material3.IconToggleButtonShapes;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Shape;

import com.alretra.android.checkout.component.CardPaymentWebViewContentKt;
import com.alretra.android.core.ui.components.AndroidWalletWebViewKt;
import com.alretra.kmp.checkout.presentation.payment.model.PaymentState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class c_2 implements Function2 {
    /** Selects which composable body {@link #invoke} runs. */
    public final int a;
    /**
     * The Object slots b, c, d, k, l and f have no fixed type: the constructor that ran decides
     * what each one holds, and invoke must cast them in that same layout.
     */
    public final Object b;
    public final Object c;
    public final Object d;
    /**
     * e and g are the two boolean arguments, and their roles shift by variant: e holds the first
     * flag in variants 2 and 3 but the reverseLayout argument in variants 0, 1, 4 and 5.
     */
    public final boolean e;
    public final Object k;
    public final Object l;
    public final Object f;
    public final boolean g;
    /**
     * h is the only callback slot declared as Function1, so every branch of invoke passes it
     * through without a cast.
     */
    public final Function1 h;
    /**
     * i and j always travel as the last two int arguments; variants 4 and 5 first set bit 0 of i
     * and pass it through updateChangedFlags.
     */
    public final int i;
    public final int j;

    /**
     * Serves variants 0 and 1 only, storing the selector as given; invoke's casts hold for 0 with
     * a vertical arrangement and a horizontal alignment, or for 1 with a horizontal arrangement
     * and a vertical alignment.
     */
    public c_2(Modifier target, LazyListState secondary, PaddingValues values, boolean reverseLayout,
                         Object arrangement, Object alignment, FlingBehavior flingBehavior,
                         boolean flag, Function1 callback, int count, int flags, int selector) {
        this.a = selector;
        this.b = target;
        this.c = secondary;
        this.d = values;
        this.e = reverseLayout;
        this.k = arrangement;
        this.l = alignment;
        this.f = flingBehavior;
        this.g = flag;
        this.h = callback;
        this.i = count;
        this.j = flags;
    }

    /**
     * Fixes variant 2: the shapes object goes to c and the modifier to b, which is the layout that
     * case 2 of invoke reads back.
     */
    public c_2(boolean flag, Function1 callback, IconToggleButtonShapes shapes, Modifier modifier,
                         boolean reverseLayout, IconToggleButtonColors colors, BorderStroke border,
                         MutableInteractionSource interactionSource, Function2 content, int count, int flags) {
        this.a = 2;
        this.e = flag;
        this.h = callback;
        this.c = shapes;
        this.b = modifier;
        this.g = reverseLayout;
        this.d = colors;
        this.k = border;
        this.l = interactionSource;
        this.f = content;
        this.i = count;
        this.j = flags;
    }

    /**
     * Fixes variant 3, which differs from variant 2 by storing a single Shape in c instead of a
     * shapes object.
     */
    public c_2(boolean flag, Function1 callback, Modifier modifier, boolean reverseLayout, Shape shape,
                         IconToggleButtonColors colors, BorderStroke border, MutableInteractionSource interactionSource,
                         Function2 content, int count, int flags) {
        this.a = 3;
        this.e = flag;
        this.h = callback;
        this.b = modifier;
        this.g = reverseLayout;
        this.c = shape;
        this.d = colors;
        this.k = border;
        this.l = interactionSource;
        this.f = content;
        this.i = count;
        this.j = flags;
    }

    /**
     * Fixes variant 4. Parameter names do not match what is stored: arrangement, alignment,
     * flingBehavior, callback and values are all Function1 values, and secondary is a Function0
     * kept in c.
     */
    public c_2(PaymentState target, Function0 secondary, Function1 arrangement, Function1 alignment,
                         Function1 flingBehavior, Function1 callback, Function1 values, boolean reverseLayout,
                         boolean flag, int count, int flags) {
        this.a = 4;
        this.b = target;
        this.c = secondary;
        this.h = arrangement;
        this.d = alignment;
        this.k = flingBehavior;
        this.l = callback;
        this.f = values;
        this.e = reverseLayout;
        this.g = flag;
        this.i = count;
        this.j = flags;
    }

    /**
     * Fixes variant 5; compared with variant 4 the Function0 moves to d and a Function1 takes c,
     * so the two layouts must not be mixed.
     */
    public c_2(String target, Function1 arrangement, Function1 alignment, Function0 secondary,
                         Function1 flingBehavior, Function1 callback, Function1 values, boolean reverseLayout,
                         boolean flag, int count, int flags) {
        this.a = 5;
        this.b = target;
        this.h = arrangement;
        this.c = alignment;
        this.d = secondary;
        this.k = flingBehavior;
        this.l = callback;
        this.f = values;
        this.e = reverseLayout;
        this.g = flag;
        this.i = count;
        this.j = flags;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        // Every cast below assumes the slot layout of the constructor that set a; a mismatch
        // throws ClassCastException here, at replay, rather than at construction.
        switch (this.a) {
            case 0:
                return LazyDslKt.e((Modifier) this.b, (LazyListState) this.c,
                        (PaddingValues) this.d,
                        this.e, (Arrangement.Vertical) this.k,
                        (Alignment.Horizontal) this.l,
                        (FlingBehavior) this.f, this.g, this.h, this.i, this.j,
                        (Composer) composer, (Integer) changed);
            // Same slot layout as case 0, but k and l are cast to the horizontal arrangement and
            // vertical alignment types.
            case 1:
                return LazyDslKt.c((Modifier) this.b, (LazyListState) this.c,
                        (PaddingValues) this.d,
                        this.e, (Arrangement.Horizontal) this.k,
                        (Alignment.Vertical) this.l,
                        (FlingBehavior) this.f, this.g, this.h, this.i, this.j,
                        (Composer) composer, (Integer) changed);
            case 2:
                return IconButtonKt.x(this.e, this.h,
                        (IconToggleButtonShapes) this.c,
                        (Modifier) this.b, this.g, (IconToggleButtonColors) this.d,
                        (BorderStroke) this.k, (MutableInteractionSource) this.l,
                        (Function2) this.f, this.i, this.j, (Composer) composer, (Integer) changed);
            case 3:
                return IconButtonKt.w(this.e, this.h,
                        (Modifier) this.b, this.g,
                        (Shape) this.c,
                        (IconToggleButtonColors) this.d, (BorderStroke) this.k,
                        (MutableInteractionSource) this.l,
                        (Function2) this.f, this.i, this.j, (Composer) composer, (Integer) changed);
            // Cases 4 and 5 ignore the changed argument and derive flags from i instead, setting
            // bit 0 first (i = 6 becomes 7). They return Unit.INSTANCE themselves rather than the
            // callee's result.
            case 4:
                CardPaymentWebViewContentKt.CardPaymentWebViewContent((PaymentState) this.b,
                        (Function0) this.c,
                        this.h, (Function1) this.d, (Function1) this.k,
                        (Function1) this.l,
                        (Function1) this.f, this.e, this.g, (Composer) composer,
                        RecomposeScopeImplKt.updateChangedFlags(this.i | 1),
                        this.j);
                return Unit.INSTANCE;
            // Reached for selector 5 and any other value not matched above; only the String-first
            // constructor sets 5.
            default:
                AndroidWalletWebViewKt.AndroidWalletWebView(
                        (String) this.b, this.h,
                        (Function1) this.c, (Function0) this.d,
                        (Function1) this.k,
                        (Function1) this.l, (Function1) this.f, this.e, this.g,
                        (Composer) composer,
                        RecomposeScopeImplKt.updateChangedFlags(this.i | 1), this.j);
                return Unit.INSTANCE;
        }
    }
}
