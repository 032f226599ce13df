/*
 * Holds eight captured values and forwards them, together with the invoke-time receiver, composer
 * and Integer flags, to one of two calls chosen by a. Each constructor fixes a (1 for the
 * text-field variant, 0 for the clickable variant) and places its arguments so that the matching
 * case's casts succeed.
 */
package androidx.compose.foundation;

import androidx.compose.foundation.interaction.MutableInteractionSource;
import androidx.compose.material3.SearchBarDefaults;
import androidx.compose.material3.TextFieldColors;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.semantics.Role;

import kotlin.Function;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class v implements Function3 {
    // Selects which lambda body invoke runs
    public final int a;
    public final String b;
    public final boolean c;
    /**
     * e, f and i are typed Object because kind 0 stores a String, a Role and a Function0 there,
     * while kind 1 stores an interaction source, a Function2 and TextFieldColors.
     */
    public final Object e;
    public final Object f;
    public final Function g;
    public final Function h;
    public final Object i;
    public final boolean d;

    public v(String text, boolean flag, MutableInteractionSource interactionSource, Function2 firstSlot, Function2 secondSlot, Function2 thirdSlot, TextFieldColors colors, boolean secondFlag) {
        this.a = 1;
        this.b = text;
        this.c = flag;
        this.e = interactionSource;
        this.f = firstSlot;
        this.g = secondSlot;
        this.h = thirdSlot;
        this.i = colors;
        this.d = secondFlag;
    }

    /**
     * The receiver becomes a Modifier for kind 0 and a Function2 slot for kind 1. Any value of a
     * other than 0 takes the default branch.
     */
    @Override // kotlin.jvm.functions.Function3
    public final Object invoke(Object receiver, Object composer, Object changed) {
        switch (this.a) {
            case 0:
                return ClickableKt.c(this.c, this.b, (Role) this.f, (String) this.e, (Function0) this.g, (Function0) this.h, this.d, (Function0) this.i, (Modifier) receiver, (Composer) composer, ((Integer) changed).intValue());
            default:
                return SearchBarDefaults.b(this.b, this.c, (MutableInteractionSource) this.e, (Function2) this.f, (Function2) this.g, (Function2) this.h, (TextFieldColors) this.i, this.d, (Function2) receiver, (Composer) composer, ((Integer) changed).intValue());
        }
    }

    /**
     * Sets kind 0. secondText lands in e and thirdAction in i, the slots that case 0 casts to
     * String and Function0.
     */
    public v(boolean flag, String text, Role role, Function0 firstAction, Function0 secondAction, Function0 thirdAction, String secondText, boolean secondFlag) {
        this.a = 0;
        this.c = flag;
        this.b = text;
        this.f = role;
        this.e = secondText;
        this.g = firstAction;
        this.h = secondAction;
        this.d = secondFlag;
        this.i = thirdAction;
    }
}
