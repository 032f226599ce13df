/*
 * Packs up to sixteen captured objects and two int masks into one Function2 over a Composer and an
 * int, with the kind choosing between two calls. Kind 0 forwards all fields and both invoke
 * arguments to ComposableLambdaImpl.d and returns its result. Any other kind renders
 * ForgotPasswordContent from the captured state and fifteen callbacks, then returns Unit. Slots d
 * through s match captured1 through captured16 in constructor order.
 */
package androidx.compose.runtime.internal;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.alretra.android.login.ForgetPasswordContentKt;
import com.alretra.kmp.auth.presentation.forgotPassword.model.ForgotPasswordState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

// Merged composable lambda; field a selects which call invoke makes.
public final class h implements Function2 {
   /**
    * Kind selector: 0 takes the forwarding branch, and every other value takes the forgot-password
    * branch.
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
   public final Object r;
   public final Object s;
   /**
    * The stored masks; on the screen branch these replace the invoke mask entirely.
    */
   public final int b;
   public final int c;

	
	public h(Object captured1, Object captured2, Object captured3, Object captured4, Object captured5, Object captured6, Object captured7, Object captured8, Object captured9, Object captured10, Object captured11, Object captured12, Object captured13, Object captured14, Object captured15, Object captured16, int changed, int changed1, int kind) {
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
		this.r = captured15;
		this.s = captured16;
		this.b = changed;
		this.c = changed1;
	}

	@Override
	public final Object invoke(Object p1, Object p2) {
		Composer composer = (Composer)p1;
		// A null or non-Integer p2 throws here, on every call.
		int changed = (Integer)p2;
		switch(this.a) {
		case 0:
			return ComposableLambdaImpl.d((ComposableLambdaImpl)this.d, this.e, this.f, this.g, this.h, this.i, this.j, this.k, this.l, this.m, this.n, this.o, this.p, this.q, this.r, this.s, this.b, this.c, composer, changed);
		default:
			// Casting d and e up front makes a wrong state or back handler fail before any of the
			// other slots are read.
			ForgotPasswordState state = (ForgotPasswordState)this.d;
			Function0 onBack = (Function0)this.e;
			// The remaining slots alternate by arity: f through i and q take one argument, j
			// through p and r and s take none. The first mask gets bit 0 set before
			// updateChangedFlags (6 becomes 7), while the second goes in as stored.
			ForgetPasswordContentKt.ForgotPasswordContent(state, onBack, (Function1)this.f, (Function1)this.g, (Function1)this.h, (Function1)this.i, (Function0)this.j, (Function0)this.k, (Function0)this.l, (Function0)this.m, (Function0)this.n, (Function0)this.o, (Function0)this.p, (Function1)this.q, (Function0)this.r, (Function0)this.s, composer, RecomposeScopeImplKt.updateChangedFlags(this.b | 1), RecomposeScopeImplKt.updateChangedFlags(this.c));
			return Unit.INSTANCE;
		}
	}
}
