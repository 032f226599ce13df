/*
 * Stores seven captured values and forwards them, with the invoke-time receiver, composer and
 * Integer flags, to one of two calls picked by a. The two constructors set a to 0 or 1 and lay out
 * the fields for that kind's casts.
 */
package androidx.compose.foundation;

import androidx.compose.foundation.layout.BoxScope;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.semantics.Role;

import com.alretra.android.wallet.screens.PassesAndTicketsTabKt;
import com.alretra.kmp.core.domain.wallet.model.Ticket;

import kotlin.Function;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

public final class w implements Function3 {
    // Selects which lambda body invoke runs
    public final int a;
    /**
     * e and h are typed Object so that kind 0 can keep a Role and a Function0 there, while kind 1
     * keeps a Ticket and a String.
     */
    public final Object e;
    public final boolean b;
    public final String c;
    public final Function f;
    public final Function g;
    public final String d;
    public final Object h;

    public w(Ticket ticket, boolean flag, String text, Function1 firstCallback, Function1 secondCallback, String secondText, String thirdText) {
        this.a = 1;
        this.e = ticket;
        this.b = flag;
        this.c = text;
        this.f = firstCallback;
        this.g = secondCallback;
        this.d = secondText;
        this.h = thirdText;
    }

    /**
     * Kind 0 treats the receiver as a Modifier and every other kind as a BoxScope. changed must be
     * an Integer, or unboxing fails.
     */
    @Override // kotlin.jvm.functions.Function3
    public final Object invoke(Object receiver, Object composer, Object changed) {
        switch (this.a) {
            case 0:
                return ClickableKt.d(this.b, this.c, (Role) this.e, this.d, (Function0) this.f, (Function0) this.g, (Function0) this.h, (Modifier) receiver, (Composer) composer, ((Integer) changed).intValue());
            default:
                return PassesAndTicketsTabKt.PassesAndTicketsCard$lambda$10$lambda$9((Ticket) this.e, this.b, this.c, (Function1) this.f, (Function1) this.g, this.d, (String) this.h, (BoxScope) receiver, (Composer) composer, ((Integer) changed).intValue());
        }
    }

    /**
     * Sets kind 0 and stores secondText in d, which case 0 passes fourth, right after the Role.
     */
    public w(boolean flag, String text, Role role, Function0 firstAction, Function0 secondAction, Function0 thirdAction, String secondText) {
        this.a = 0;
        this.b = flag;
        this.c = text;
        this.e = role;
        this.d = secondText;
        this.f = firstAction;
        this.g = secondAction;
        this.h = thirdAction;
    }
}
