/*
 * Wraps one call to AirshipEmbeddedViewKt.EmbeddedViewWrapper as a two-argument function that
 * Compose code can invoke with a Composer and an int. The constructor stores the wrapper's
 * arguments plus two flag ints. invoke replays the stored arguments with the supplied Composer and
 * returns Unit.
 */
package com.urbanairship.automation.compose;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import com.urbanairship.android.layout.ui.EmbeddedLayout;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class a_2 implements Function2 {
    // Selects the branch taken in invoke
    public final int a;
    public final String b;
    public final EmbeddedLayout c;
    public final Modifier d;
    public final EmbeddedSize e;
    public final Function2 f;
    public final int g;
    public final int h;

    public a_2(String str, EmbeddedLayout embeddedLayout, Modifier modifier, EmbeddedSize embeddedSize, Function2 function2, int i, int defaults, int variant) {
        this.a = variant;
        this.b = str;
        this.c = embeddedLayout;
        this.d = modifier;
        this.e = embeddedSize;
        this.f = function2;
        this.g = i;
        this.h = defaults;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // All three branches make the same call, so the value of a does not change the outcome.
        // obj2 is unboxed but its value is unused, and a null there throws NullPointerException.
        switch (this.a) {
            case 0: {
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                // The stored g is ORed with 1 before updateChangedFlags, which sets its lowest
                // bit: g = 6 becomes 7, while g = 7 is unchanged. h is passed through as is.
                AirshipEmbeddedViewKt.EmbeddedViewWrapper(this.b, this.c, this.d, this.e, this.f, composer, RecomposeScopeImplKt.updateChangedFlags(this.g | 1), this.h);
                return Unit.INSTANCE;
            }
            case 1: {
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                AirshipEmbeddedViewKt.EmbeddedViewWrapper(this.b, this.c, this.d, this.e, this.f, composer, RecomposeScopeImplKt.updateChangedFlags(this.g | 1), this.h);
                return Unit.INSTANCE;
            }
            default: {
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                AirshipEmbeddedViewKt.EmbeddedViewWrapper(this.b, this.c, this.d, this.e, this.f, composer, RecomposeScopeImplKt.updateChangedFlags(this.g | 1), this.h);
                return Unit.INSTANCE;
            }
        }
    }
}
