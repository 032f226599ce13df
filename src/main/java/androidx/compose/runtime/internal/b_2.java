/*
 * Packs up to fifteen captured objects and two int masks into one Function2 over a Composer and an
 * int, with the kind choosing between two calls. Kind 0 passes all fields plus both invoke
 * arguments to ComposableLambdaImpl.k. Every other kind casts the slots and calls
 * updateAccountContent. Both branches return whatever their callee returns. Slot order follows the
 * constructor, so d is captured1 and r is captured15.
 */
package androidx.compose.runtime.internal;

import androidx.compose.material3.TopAppBarScrollBehavior;
import androidx.compose.runtime.Composer;

import com.alretra.android.profile.screens.MyAccountUserProfileKt;
import com.alretra.kmp.profile.presentation.editprofile.model.EditProfileState;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

// Merged composable lambda; field a selects which call invoke makes.
public final class b_2 implements Function2 {
   /**
    * Kind selector: 0 gives the first branch, and every other value gives the account-content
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
   /**
    * The stored masks, separate from the mask that invoke receives.
    */
   public final int b;
   public final int c;

	
	public b_2(Object captured1, Object captured2, Object captured3, Object captured4, Object captured5, Object captured6, Object captured7, Object captured8, Object captured9, Object captured10, Object captured11, Object captured12, Object captured13, Object captured14, Object captured15, int changed, int changed1, int kind) {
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
		this.b = changed;
		this.c = changed1;
	}

	@Override
	public final Object invoke(Object p1, Object p2) {
		Composer composer = (Composer)p1;
		// A null or non-Integer p2 throws here, whatever the kind.
		int changed = (Integer)p2;
		switch(this.a) {
		case 0:
			return ComposableLambdaImpl.k((ComposableLambdaImpl)this.d, this.e, this.f, this.g, this.h, this.i, this.j, this.k, this.l, this.m, this.n, this.o, this.p, this.q, this.r, this.b, this.c, composer, changed);
		default:
			// Expected slot types are an EditProfileState, a TopAppBarScrollBehavior, seven
			// one-argument handlers, four no-argument handlers and two more one-argument handlers.
			// Any mismatch throws ClassCastException. This branch passes both stored masks exactly
			// as stored, without setting bit 0 or calling updateChangedFlags, and it ignores the
			// invoke mask.
			return MyAccountUserProfileKt.updateAccountContent((EditProfileState)this.d, (TopAppBarScrollBehavior)this.e, (Function1)this.f, (Function1)this.g, (Function1)this.h, (Function1)this.i, (Function1)this.j, (Function1)this.k, (Function1)this.l, (Function0)this.m, (Function0)this.n, (Function0)this.o, (Function0)this.p, (Function1)this.q, (Function1)this.r, composer, this.b, this.c);
		}
	}
}
