/*
 * Holds ten captured values plus a case index, and when invoked with a Composer and a boxed int,
 * passes them to one of nine static functions covering lazy lists, cards, checkboxes, date
 * pickers, a floating action button menu and icon buttons. Six constructors write the same eleven
 * fields in different argument orders, so an object field's type depends on the case. invoke casts
 * each field back to the type its branch expects, so an instance must be built with the
 * constructor that matches its index or the casts fail.
 */
package androidx.compose.foundation.lazy;

import androidx.compose.foundation.BorderStroke;
import androidx.compose.foundation.gestures.FlingBehavior;
import androidx.compose.foundation.interaction.MutableInteractionSource;
import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.material3.CardColors;
import androidx.compose.material3.CardElevation;
import androidx.compose.material3.CardKt;
import androidx.compose.material3.CheckboxColors;
import androidx.compose.material3.CheckboxKt;
import androidx.compose.material3.DatePickerColors;
import androidx.compose.material3.DatePickerFormatter;
import androidx.compose.material3.DatePickerKt;
import androidx.compose.material3.DatePickerState;
import androidx.compose.material3.DateRangePickerKt;
import androidx.compose.material3.DateRangePickerState;
import androidx.compose.material3.FloatingActionButtonMenuKt;
import androidx.compose.material3.IconButtonColors;
import androidx.compose.material3.IconButtonKt;
import androidx.compose.material3.IconButtonShapes;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.focus.FocusRequester;
import androidx.compose.ui.graphics.Shape;
import androidx.compose.ui.graphics.drawscope.Stroke;
import androidx.compose.ui.state.ToggleableState;

import kotlin.Function;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

/**
 * Shared composable lambda; {@code a} selects which body runs with the captured values.
 */
public final class b_2 implements Function2 {
    /**
     * Values 0 to 7 select a named branch, and anything else, including negatives, falls to the
     * last icon-button branch.
     */
    public final int a;
    /**
     * Every constructor stores a Modifier here, so b is the only object slot with one fixed type.
     */
    public final Modifier b;
    /**
     * c, d, j, k, f and g change type per case, e.g. c holds a LazyListState for cases 0 and 1 but
     * a Function0 for cases 2, 7 and the default.
     */
    public final Object c;
    public final Object d;
    /**
     * Each branch hands this flag to whatever parameter position its callee uses, which differs
     * from case to case.
     */
    public final boolean e;
    public final Object j;
    public final Object k;
    public final Object f;
    public final Object g;
    /**
     * h and i pass unchanged into the two int parameters that every callee takes just before the
     * Composer.
     */
    public final int h;
    public final int i;

    /**
     * Used for cases 0 and 1, so arrangement and alignment are kept as Object: case 0 reads them
     * as Vertical/Horizontal and case 1 as Horizontal/Vertical.
     */
    public b_2(Modifier modifier, LazyListState lazyListState, PaddingValues paddingValues, boolean flag, Object arrangement, Object alignment, FlingBehavior flingBehavior, Function1 function1, int changed, int defaults, int caseIndex) {
        this.a = caseIndex;
        this.b = modifier;
        this.c = lazyListState;
        this.d = paddingValues;
        this.e = flag;
        this.j = arrangement;
        this.k = alignment;
        this.f = flingBehavior;
        this.g = function1;
        this.h = changed;
        this.i = defaults;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composer, Object changed) {
        Object result;
        switch (this.a) {
            case 0:
                result = LazyDslKt.d(this.b, (LazyListState) this.c, (PaddingValues) this.d, this.e, (Arrangement.Vertical) this.j, (Alignment.Horizontal) this.k, (FlingBehavior) this.f, (Function1) this.g, this.h, this.i, (Composer) composer, ((Integer) changed).intValue());
                break;

            case 1:
                // Reads the same slots as case 0 but casts j and k to the horizontal arrangement
                // and vertical alignment, so a case-1 instance built with vertical values fails
                // here.
                result = LazyDslKt.a(this.b, (LazyListState) this.c, (PaddingValues) this.d, this.e, (Arrangement.Horizontal) this.j, (Alignment.Vertical) this.k, (FlingBehavior) this.f, (Function1) this.g, this.h, this.i, (Composer) composer, ((Integer) changed).intValue());
                break;

            case 2:
                // Only the Function0/Modifier/boolean/Shape constructor given index 2 fills these
                // slots, with CardColors in j, CardElevation in k and a Function3 content in g.
                result = CardKt.e((Function0) this.c, this.b, this.e, (Shape) this.d, (CardColors) this.j, (CardElevation) this.k, (MutableInteractionSource) this.f, (Function3) this.g, this.h, this.i, (Composer) composer, ((Integer) changed).intValue());
                break;

            case 3:
                // The stored Modifier and flag go fifth and sixth, after the two strokes, not in
                // the order the fields were written.
                result = CheckboxKt.e((ToggleableState) this.c, (Function0) this.d, (Stroke) this.j, (Stroke) this.k, this.b, this.e, (CheckboxColors) this.f, (MutableInteractionSource) this.g, this.h, this.i, (Composer) composer, ((Integer) changed).intValue());
                break;

            case 4:
                // The flag goes seventh, after the two Function2 slots k and f, and the
                // FocusRequester comes from g.
                result = DatePickerKt.j0((DatePickerState) this.c, this.b, (DatePickerFormatter) this.d, (DatePickerColors) this.j, (Function2) this.k, (Function2) this.f, this.e, (FocusRequester) this.g, this.h, this.i, (Composer) composer, ((Integer) changed).intValue());
                break;

            case 5:
                result = DateRangePickerKt.u((DateRangePickerState) this.c, this.b, (DatePickerFormatter) this.d, (DatePickerColors) this.j, (Function2) this.k, (Function2) this.f, this.e, (FocusRequester) this.g, this.h, this.i, (Composer) composer, ((Integer) changed).intValue());
                break;

            case 6:
                // Only branch whose callee takes the flag first; g, not c, holds the first
                // Function1, matching how the index-6 constructor stores it.
                result = FloatingActionButtonMenuKt.c(this.e, (Function1) this.g, this.b, (Function1) this.c, (Alignment) this.d, (Function1) this.j, (Function1) this.k, (Function3) this.f, this.h, this.i, (Composer) composer, ((Integer) changed).intValue());
                break;

            case 7:
                // Case 7 reads IconButtonShapes from d, whereas the default branch reads a plain
                // Shape from the same slot.
                result = IconButtonKt.g((Function0) this.c, (IconButtonShapes) this.d, this.b, this.e, (IconButtonColors) this.j, (BorderStroke) this.k, (MutableInteractionSource) this.f, (Function2) this.g, this.h, this.i, (Composer) composer, ((Integer) changed).intValue());
                break;

            default:
                // Reached for index 8 or anything outside 0..7; the Object-typed j and k must then
                // hold IconButtonColors and a BorderStroke.
                result = IconButtonKt.H((Function0) this.c, this.b, this.e, (Shape) this.d, (IconButtonColors) this.j, (BorderStroke) this.k, (MutableInteractionSource) this.f, (Function2) this.g, this.h, this.i, (Composer) composer, ((Integer) changed).intValue());
                break;
        }
        // The callee's return value is handed back unchanged as the lambda's result.
        return result;
    }

    /**
     * Fixes the index at 3; the two Stroke arguments land in j and k in the order the checkbox
     * callee receives them.
     */
    public b_2(ToggleableState toggleableState, Function0 function0, Stroke stroke, Stroke stroke2, Modifier modifier, boolean flag, CheckboxColors checkboxColors, MutableInteractionSource mutableInteractionSource, int changed, int defaults) {
        this.a = 3;
        this.c = toggleableState;
        this.d = function0;
        this.j = stroke;
        this.k = stroke2;
        this.b = modifier;
        this.e = flag;
        this.f = checkboxColors;
        this.g = mutableInteractionSource;
        this.h = changed;
        this.i = defaults;
    }

    /**
     * Shared by cases 4 and 5: the index decides whether the untyped state in c is cast to
     * DatePickerState or DateRangePickerState.
     */
    public b_2(Object state, Modifier modifier, DatePickerFormatter formatter, DatePickerColors colors, Function2 function2, Function2 otherFunction2, boolean flag, FocusRequester focusRequester, int changed, int defaults, int caseIndex) {
        this.a = caseIndex;
        this.c = state;
        this.b = modifier;
        this.d = formatter;
        this.j = colors;
        this.k = function2;
        this.f = otherFunction2;
        this.e = flag;
        this.g = focusRequester;
        this.h = changed;
        this.i = defaults;
    }

    /**
     * Fixes the index at 7, so the IconButtonShapes stored in d is only read by the case 7 cast.
     */
    public b_2(Function0 function0, IconButtonShapes shapes, Modifier modifier, boolean flag, IconButtonColors colors, BorderStroke border, MutableInteractionSource mutableInteractionSource, Function2 content, int changed, int defaults) {
        this.a = 7;
        this.c = function0;
        this.d = shapes;
        this.b = modifier;
        this.e = flag;
        this.j = colors;
        this.k = border;
        this.f = mutableInteractionSource;
        this.g = content;
        this.h = changed;
        this.i = defaults;
    }

    /**
     * Shared by case 2 and the default branch: colors and secondary are untyped so one signature
     * can carry card colors and elevation or icon-button colors and a border, and content is a
     * bare Function cast to Function3 or Function2 by the branch.
     */
    public b_2(Function0 function0, Modifier modifier, boolean flag, Shape shape, Object colors, Object secondary, MutableInteractionSource mutableInteractionSource, Function content, int changed, int defaults, int caseIndex) {
        this.a = caseIndex;
        this.c = function0;
        this.b = modifier;
        this.e = flag;
        this.d = shape;
        this.j = colors;
        this.k = secondary;
        this.f = mutableInteractionSource;
        this.g = content;
        this.h = changed;
        this.i = defaults;
    }

    /**
     * Fixes the index at 6; the first Function1 goes to g, the second to c and the Function3
     * content to f, where case 6 reads each of them.
     */
    public b_2(boolean flag, Function1 function1, Modifier modifier, Function1 otherFunction1, Alignment alignment, Function1 thirdFunction1, Function1 fourthFunction1, Function3 content, int changed, int defaults) {
        this.a = 6;
        this.e = flag;
        this.g = function1;
        this.b = modifier;
        this.c = otherFunction1;
        this.d = alignment;
        this.j = thirdFunction1;
        this.k = fourthFunction1;
        this.f = content;
        this.h = changed;
        this.i = defaults;
    }
}
