/*
 * Holds the arguments of one of two carousel calls and replays them as a function of a Composer
 * and an Integer. invoke unboxes the Integer and passes every stored field, the composer and that
 * int to CarouselKt.i when a is 0, or to CarouselKt.h otherwise. Both constructors fill the same
 * typed fields and differ only in parameter order and the selector they fix, so the argument order
 * inside invoke is the same for both calls.
 */
package androidx.compose.material3.carousel;

import androidx.compose.foundation.gestures.TargetedFlingBehavior;
import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function4;

public final class c_2 implements Function2 {
    /** Selects which carousel body {@link #invoke} runs. */
    public final int a;
    public final CarouselState b;
    /**
     * Both constructors store the item spacing in d even though they take it in different
     * positions, and invoke passes d before c.
     */
    public final float d;
    public final Modifier c;
    public final float e;
    public final TargetedFlingBehavior f;
    public final boolean g;
    public final float h;
    public final float i;
    public final PaddingValues j;
    public final Function4 k;
    public final int l;
    public final int m;


    /**
     * Fixes selector 0 and takes the spacing before the Modifier.
     */
    public c_2(CarouselState state, float itemSpacing, Modifier modifier, float minSize,
                          TargetedFlingBehavior flingBehavior, boolean userScrollEnabled,
                          float startPadding, float endPadding,
                          PaddingValues contentPadding, Function4 content, int count, int flags) {
        this.a = 0;
        this.b = state;
        this.d = itemSpacing;
        this.c = modifier;
        this.e = minSize;
        this.f = flingBehavior;
        this.g = userScrollEnabled;
        this.h = startPadding;
        this.i = endPadding;
        this.j = contentPadding;
        this.k = content;
        this.l = count;
        this.m = flags;
    }

    /**
     * Fixes selector 1 and takes the Modifier before the spacing, yet fills the same fields, so
     * invoke's argument order is unchanged.
     */
    public c_2(CarouselState state, Modifier modifier, float itemSpacing, float minSize,
                          TargetedFlingBehavior flingBehavior, boolean userScrollEnabled,
                          float startPadding, float endPadding,
                          PaddingValues contentPadding, Function4 content, int count, int flags) {
        this.a = 1;
        this.b = state;
        this.c = modifier;
        this.d = itemSpacing;
        this.e = minSize;
        this.f = flingBehavior;
        this.g = userScrollEnabled;
        this.h = startPadding;
        this.i = endPadding;
        this.j = contentPadding;
        this.k = content;
        this.l = count;
        this.m = flags;
    }


    @Override
    public final Object invoke (Object composerArg, Object changedArg){
        // Unboxing throws NullPointerException when changedArg is null and ClassCastException when
        // it is not an Integer.
        int changed = ((Integer)changedArg).intValue();
        Composer composer = (Composer) composerArg;

        Object result;

        switch (this.a) {
            case 0:
                result = CarouselKt.i(this.b, this.d, this.c,  this.e,
                                      this.f, this.g, this.h,
                                      this.i, this.j, this.k,
                                      this.l, this.m, composer, changed);
                break;
            // Covers selector 1, the only other value either constructor sets.
            default:
                result = CarouselKt.h(this.b, this.d, this.c,  this.e,
                                      this.f, this.g, this.h,
                                      this.i, this.j, this.k,
                                      this.l, this.m, composer, changed);
        }

        return result;
    }
}
