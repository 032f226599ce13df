/*
 * Replays one of two AirshipEmbeddedViewKt composable calls as a function of a Composer and an
 * int. Which call it replays is fixed by the constructor that built it. With the first
 * constructor, a is 0 and invoke returns whatever AirshipEmbeddedViewKt.b returns. With the
 * second, a is 1 and invoke calls AirshipEmbeddedView and returns Unit. Each constructor takes its
 * arguments in the order of the call it leads to.
 */
package com.urbanairship.automation.compose;

import androidx.compose.animation.ContentTransform;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class b_2 implements Function2 {
    // Selects the branch taken in invoke; set by the constructor used
    public final int a;
    public final Modifier c;
    public final AirshipEmbeddedViewState b;
    public final Alignment d;
    public final Function0 f;
    public final Function0 g;
    public final ContentTransform e;
    public final Function2 h;
    public final int i;
    public final int j;

    /**
     * The argument order matches AirshipEmbeddedViewKt.b: modifier before state, and both
     * callbacks before the content transform.
     */
    public b_2(Modifier modifier, AirshipEmbeddedViewState airshipEmbeddedViewState, Alignment alignment, Function0 firstCallback, Function0 secondCallback, ContentTransform contentTransform, Function2 function2, int changed, int defaults) {
        this.a = 0;
        this.c = modifier;
        this.b = airshipEmbeddedViewState;
        this.d = alignment;
        this.f = firstCallback;
        this.g = secondCallback;
        this.e = contentTransform;
        this.h = function2;
        this.i = changed;
        this.j = defaults;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // a is final and only ever 0 or 1, so the default branch runs only for the second
        // constructor. obj2 is unboxed and discarded, and a null there throws
        // NullPointerException.
        switch (this.a) {
            case 0: {
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                // i is passed unchanged here, unlike in the default branch.
                return AirshipEmbeddedViewKt.b(this.c, this.b, this.d, this.f, this.g, this.e, this.h, composer, this.i, this.j);
            }
            default: {
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                // i gets its lowest bit set before updateChangedFlags, so 4 becomes 5 and 5 stays
                // 5.
                AirshipEmbeddedViewKt.AirshipEmbeddedView(this.b, this.c, this.d, this.e, this.f, this.g, this.h, composer, RecomposeScopeImplKt.updateChangedFlags(this.i | 1), this.j);
                return Unit.INSTANCE;
            }
        }
    }

    /**
     * The argument order matches AirshipEmbeddedView: state first, then modifier, alignment,
     * transform and both callbacks.
     */
    public b_2(AirshipEmbeddedViewState airshipEmbeddedViewState, Modifier modifier, Alignment alignment, ContentTransform contentTransform, Function0 firstCallback, Function0 secondCallback, Function2 function2, int changed, int defaults) {
        this.a = 1;
        this.b = airshipEmbeddedViewState;
        this.c = modifier;
        this.d = alignment;
        this.e = contentTransform;
        this.f = firstCallback;
        this.g = secondCallback;
        this.h = function2;
        this.i = changed;
        this.j = defaults;
    }
}
