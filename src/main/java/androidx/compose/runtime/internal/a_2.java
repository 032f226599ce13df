/*
 * Packs up to fourteen captured objects and two int masks into one Function2 over a Composer and
 * an int, so a single class can stand for two different calls. Invoke unboxes the int, then picks
 * a branch from the kind. Kind 0 hands every field plus both arguments to ComposableLambdaImpl.p
 * and returns its result. Any other kind renders SignupContent from the captured state and
 * thirteen handlers, then returns Unit. The constructor stores its arguments in order, so d
 * through q line up with captured1 through captured14.
 */
package androidx.compose.runtime.internal;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.alretra.android.signup.SignupScreenKt;
import com.alretra.kmp.auth.presentation.signup.model.SignupState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

// Merged composable lambda; field a selects which call invoke makes.
public final class a_2 implements Function2 {
   /**
    * Kind selector fixed at construction: 0 takes the first branch, and every other value,
    * including negatives, takes the second.
    */
   public final int a;
   public final Object d;
   public final Object e;
   public final Object f;
   public final Object g;
   public final Object h;
   public final Object i;
   public final Object j;
   public final Object k;
   public final Object l;
   public final Object m;
   public final Object n;
   public final Object o;
   public final Object p;
   public final Object q;
   /**
    * The two stored changed masks are kept apart from the mask passed to invoke; only branch 0
    * receives both kinds.
    */
   public final int b;
   public final int c;

	
	public a_2(Object captured1, Object captured2, Object captured3, Object captured4, Object captured5, Object captured6, Object captured7, Object captured8, Object captured9, Object captured10, Object captured11, Object captured12, Object captured13, Object captured14, int changed, int changed1, int kind) {
		this.a = kind;
		this.d = captured1;
		this.e = captured2;
		this.f = captured3;
		this.g = captured4;
		this.h = captured5;
		this.i = captured6;
		this.j = captured7;
		this.k = captured8;
		this.l = captured9;
		this.m = captured10;
		this.n = captured11;
		this.o = captured12;
		this.p = captured13;
		this.q = captured14;
		this.b = changed;
		this.c = changed1;
	}

	@Override
	public final Object invoke(Object p1, Object p2) {
		Composer composer = (Composer)p1;
		// Unboxing throws if p2 is null or not an Integer, and it does so before either branch
		// runs.
		int changed = (Integer)p2;
		switch(this.a) {
		case 0:
			return ComposableLambdaImpl.p((ComposableLambdaImpl)this.d, this.e, this.f, this.g, this.h, this.i, this.j, this.k, this.l, this.m, this.n, this.o, this.p, this.q, this.b, this.c, composer, changed);
		default:
			// Slot d must be a SignupState, e through o one-argument handlers and p and q
			// no-argument handlers, or a cast throws. The first mask gets bit 0 set before
			// updateChangedFlags (4 becomes 5), while the second goes through unchanged.
			SignupScreenKt.SignupContent((SignupState)this.d, (Function1)this.e, (Function1)this.f, (Function1)this.g, (Function1)this.h, (Function1)this.i, (Function1)this.j, (Function1)this.k, (Function1)this.l, (Function1)this.m, (Function1)this.n, (Function1)this.o, (Function0)this.p, (Function0)this.q, composer, RecomposeScopeImplKt.updateChangedFlags(this.b | 1), RecomposeScopeImplKt.updateChangedFlags(this.c));
			return Unit.INSTANCE;
		}
	}
}
