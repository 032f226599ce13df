/*
 * Packs up to nineteen captured objects and two int masks into one Function2 over a Composer and
 * an int, with the kind choosing between two calls. Kind 0 forwards all fields plus both invoke
 * arguments to ComposableLambdaImpl.f and returns its result. Any other kind renders
 * ActivateScreen from a view model and eighteen handlers, then returns Unit. Slots d through v
 * follow constructor order, with captured1 in d.
 */
package androidx.compose.runtime.internal;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.alretra.android.wallet.screens.ActivatePassScreenKt;
import com.alretra.kmp.wallet.activatepass.presentation.ActivatePassViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

// Merged composable lambda; field a selects which call invoke makes.
public final class i_2 implements Function2 {
   /**
    * Kind selector: 0 is the forwarding branch, and any other value is the activate-pass branch.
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
   public final Object t;
   public final Object u;
   public final Object v;
   /**
    * The stored masks passed along by both branches; the activate branch does not use the invoke
    * mask.
    */
   public final int b;
   public final int c;

	
	public i_2(Object captured1, Object captured2, Object captured3, Object captured4, Object captured5, Object captured6, Object captured7, Object captured8, Object captured9, Object captured10, Object captured11, Object captured12, Object captured13, Object captured14, Object captured15, Object captured16, Object captured17, Object captured18, Object captured19, int changed, int changed1, int kind) {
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
		this.t = captured17;
		this.u = captured18;
		this.v = captured19;
		this.b = changed;
		this.c = changed1;
	}

	@Override
	public final Object invoke(Object p1, Object p2) {
		// p2 is unboxed before p1 is cast, so a null or non-Integer p2 fails first, even when p1
		// is not a Composer.
		int changed = (Integer)p2;
		Composer composer = (Composer)p1;
		switch(this.a) {
		case 0:
			return ComposableLambdaImpl.f((ComposableLambdaImpl)this.d, this.e, this.f, this.g, this.h, this.i, this.j, this.k, this.l, this.m, this.n, this.o, this.p, this.q, this.r, this.s, this.t, this.u, this.v, this.b, this.c, composer, changed);
		default:
			// Every slot is cast into a local before the call, so a type mismatch in any slot
			// throws before ActivateScreen runs.
			ActivatePassViewModel viewModel = (ActivatePassViewModel)this.d;
			Function0 handler1 = (Function0)this.e;
			// The handler order mixes arities. Slots e, g, h, i, j, k and l take no argument,
			// while f and m through v take one. Moving a constructor argument shifts every later
			// slot and breaks these casts.
			Function1 handler2 = (Function1)this.f;
			Function0 handler3 = (Function0)this.g;
			Function0 handler4 = (Function0)this.h;
			Function0 handler5 = (Function0)this.i;
			Function0 handler6 = (Function0)this.j;
			Function0 handler7 = (Function0)this.k;
			Function0 handler8 = (Function0)this.l;
			Function1 handler9 = (Function1)this.m;
			Function1 handler10 = (Function1)this.n;
			Function1 handler11 = (Function1)this.o;
			Function1 handler12 = (Function1)this.p;
			Function1 handler13 = (Function1)this.q;
			Function1 handler14 = (Function1)this.r;
			Function1 handler15 = (Function1)this.s;
			Function1 handler16 = (Function1)this.t;
			Function1 handler17 = (Function1)this.u;
			Function1 handler18 = (Function1)this.v;
			// The first mask has bit 0 set before updateChangedFlags (8 becomes 9), while the
			// second mask is passed through updateChangedFlags without that bit.
			ActivatePassScreenKt.ActivateScreen(viewModel, handler1, handler2, handler3, handler4, handler5, handler6, handler7, handler8, handler9, handler10, handler11, handler12, handler13, handler14, handler15, handler16, handler17, handler18, composer, RecomposeScopeImplKt.updateChangedFlags(this.b | 1), RecomposeScopeImplKt.updateChangedFlags(this.c));
			return Unit.INSTANCE;
		}
	}
}
