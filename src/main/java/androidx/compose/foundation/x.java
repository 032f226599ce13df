/*
 * Captures one boolean and three object values, and when invoked with a receiver, a Composer and a
 * boxed int, passes them to one of twelve static functions chosen by the case index. The
 * receiver's type varies by case: a Modifier for cases 0 to 2, a Function2 for case 3, an IntList
 * for case 4, PaddingValues for case 6, and a RowScope, ColumnScope, AnimatedVisibilityScope or
 * LazyItemScope for the others. Three constructors take the index and three fix it at 5, 7 or 8;
 * all write e, b, c and d, only from different argument orders.
 */
package androidx.compose.foundation;

import androidx.collection.IntList;
import androidx.compose.animation.AnimatedVisibilityScope;
import androidx.compose.foundation.interaction.MutableInteractionSource;
import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.foundation.layout.RowScope;
import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.foundation.selection.ToggleableKt;
import androidx.compose.foundation.text.TextFieldScrollKt;
import androidx.compose.foundation.text.TextFieldScrollerPosition;
import androidx.compose.material3.AnalogTimePickerState;
import androidx.compose.material3.ButtonColors;
import androidx.compose.material3.TextFieldColors;
import androidx.compose.material3.TimePickerColors;
import androidx.compose.material3.TimePickerKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.focus.FocusManager;
import androidx.compose.ui.graphics.Shape;
import androidx.compose.ui.hapticfeedback.HapticFeedback;
import androidx.compose.ui.semantics.Role;
import androidx.compose.ui.state.ToggleableState;
import androidx.compose.ui.text.input.TextFieldValue;

import com.alretra.android.core.ui.components.PrimaryButtonKt;
import com.alretra.android.core.ui.components.ScreenKt;
import com.alretra.android.core.ui.components.menu.MenuComponentKt;
import com.alretra.android.explore.screens.advancedfilter.RideFilterContentKt;
import com.alretra.android.explore.screens.exploredetails.GeneralPoiDetailsKt;
import com.alretra.android.profile.screens.NotificationPreferencesScreenKt;
import com.alretra.android.purchases.components.PurchaseDetailsCardComponentKt;
import com.alretra.kmp.core.ui.presentation.app.model.AppState;
import com.alretra.kmp.presentation.model.PoiUiModel;

import kotlin.Function;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

/**
 * Shared composable lambda; {@code a} selects which body runs with the captured values.
 */
public final class x implements Function3 {
    /**
     * 0 to 10 select a named branch; any other value reaches the GeneralPoiDetailsKt branch.
     */
    public final int a;
    /**
     * Holds a String in cases 0, 5, 8, 9 and 10, and otherwise a state, colors, Modifier, AppState
     * or PoiUiModel depending on the case.
     */
    public final Object e;
    public final boolean b;
    /**
     * A Function0 in cases 0, 1, 7, 8, 9 and the default, but an interaction source, colors,
     * FocusManager or Function3 in the rest.
     */
    public final Object d;
    public final Object c;

    /**
     * Takes the index explicitly; secondary lands in c and callback in d.
     */
    public x(Object primary, boolean flag, Object secondary, Object callback, int caseIndex) {
        this.a = caseIndex;
        this.e = primary;
        this.b = flag;
        this.c = secondary;
        this.d = callback;
    }

    @Override // kotlin.jvm.functions.Function3
    public final Object invoke(Object receiver, Object composer, Object changed) {
        switch (this.a) {
            case 0:
                return ClickableKt.b(this.b, (String) this.e, (Role) this.c, (Function0) this.d, (Modifier) receiver, (Composer) composer, ((Integer) changed).intValue());

            case 1:
                return ToggleableKt.a((ToggleableState) this.e, this.b, (Role) this.c, (Function0) this.d, (Modifier) receiver, (Composer) composer, ((Integer) changed).intValue());

            case 2:
                return TextFieldScrollKt.b((TextFieldScrollerPosition) this.e, this.b, (OverscrollEffect) this.c, (MutableInteractionSource) this.d, (Modifier) receiver, (Composer) composer, ((Integer) changed).intValue());

            case 3:
                // The only branch whose receiver is a Function2 instead of a Modifier or scope; it
                // is passed fifth, ahead of the Composer.
                return TimePickerKt.I((TextFieldValue) this.e, this.b, (MutableInteractionSource) this.c, (TextFieldColors) this.d, (Function2) receiver, (Composer) composer, ((Integer) changed).intValue());

            case 4:
                // Arguments are reordered: e goes first, the IntList receiver second, then the
                // AnalogTimePickerState from c, the flag and the FocusManager from d.
                return TimePickerKt.D((TimePickerColors) this.e, (IntList) receiver, (AnalogTimePickerState) this.c, this.b, (FocusManager) this.d, (Composer) composer, ((Integer) changed).intValue());

            case 5:
                // The flag goes first, and c is passed on as a boxed Integer without being unboxed
                // here.
                return PrimaryButtonKt.primaryButtonContent(this.b, (Integer) this.c, (String) this.e, (ButtonColors) this.d, (RowScope) receiver, (Composer) composer, ((Integer) changed).intValue());

            case 6:
                // Two PaddingValues reach the callee: the captured one from c and the receiver
                // supplied at invoke time.
                return ScreenKt.screenContent((Modifier) this.e, (PaddingValues) this.c, this.b, (Function3) this.d, (PaddingValues) receiver, (Composer) composer, ((Integer) changed).intValue());

            case 7:
                return MenuComponentKt.animatedMenuContent((AppState) this.e, this.b, (Function0) this.d, (Function1) this.c, (AnimatedVisibilityScope) receiver, (Composer) composer, ((Integer) changed).intValue());

            case 8:
                // d is read first, matching the index-8 constructor, which stores the action
                // before the flag.
                return RideFilterContentKt.rideFilterColumnContent((Function0) this.d, this.b, (Shape) this.c, (String) this.e, (ColumnScope) receiver, (Composer) composer, ((Integer) changed).intValue());

            case 9:
                return NotificationPreferencesScreenKt.notificationPreferenceColumnContent((String) this.e, this.b, (HapticFeedback) this.c, (Function0) this.d, (ColumnScope) receiver, (Composer) composer, ((Integer) changed).intValue());

            case 10:
                // c and d both hold Function3 values here, passed in that order after the flag and
                // text.
                return PurchaseDetailsCardComponentKt.purchaseDetailsCardColumnContent(this.b, (String) this.e, (Function3) this.c, (Function3) this.d, (ColumnScope) receiver, (Composer) composer, ((Integer) changed).intValue());

            default:
                // Catches index 11 and any value outside 0..10.
                return GeneralPoiDetailsKt.generalPoiDetailsItem((PoiUiModel) this.e, this.b, (Function1) this.c, (Function0) this.d, (LazyItemScope) receiver, (Composer) composer, ((Integer) changed).intValue());
        }
    }

    /**
     * Fills the same slots as the first constructor, with flag and secondary swapped in the
     * parameter list.
     */
    public x(Object primary, Object secondary, boolean flag, Object callback, int caseIndex) {
        this.a = caseIndex;
        this.e = primary;
        this.c = secondary;
        this.b = flag;
        this.d = callback;
    }

    /**
     * Fixes the index at 7; the Function0 goes to d and the Function1 to c, the reverse of the
     * menu callee's parameter order.
     */
    public x(AppState appState, boolean flag, Function0 action, Function1 callback) {
        this.a = 7;
        this.e = appState;
        this.b = flag;
        this.d = action;
        this.c = callback;
    }

    /**
     * Fixes the index at 8, storing the shape in c and the text in e.
     */
    public x(Function0 action, boolean flag, Shape shape, String text) {
        this.a = 8;
        this.d = action;
        this.b = flag;
        this.c = shape;
        this.e = text;
    }

    /**
     * Fixes the index at 5; the Integer is kept in c and the colors in d.
     */
    public x(boolean flag, Integer number, String text, ButtonColors colors) {
        this.a = 5;
        this.b = flag;
        this.c = number;
        this.e = text;
        this.d = colors;
    }

    /**
     * Flag-first variant that takes the index; text always lands in e and the bare Function in d,
     * which branches cast to Function0 or Function3.
     */
    public x(boolean flag, String text, Object secondary, Function function, int caseIndex) {
        this.a = caseIndex;
        this.b = flag;
        this.e = text;
        this.c = secondary;
        this.d = function;
    }
}
