/*
 * Packs eight captured objects and one int mask into one Function2 over a Composer and an int,
 * with the kind choosing among six calls. Kind 0 forwards everything to ComposableLambdaImpl.q and
 * returns its result. Kinds 1 to 4 render a payment billing form, a season-pass list, a
 * pass-information screen and a wallet billing form. Any other kind renders WalletHomeScreen. Each
 * non-zero branch casts slots c through j to the types its screen expects and returns Unit.
 * Because every branch shares the same eight slots, the meaning of each slot depends entirely on
 * the kind.
 */
package androidx.compose.runtime.internal;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.alretra.android.checkout.screens.PaymentScreenKt;
import com.alretra.android.purchases.screens.buyPasses.PurchaseDetailsSeasonPassesScreenKt;
import com.alretra.android.purchases.screens.upgradePasses.PassInformationScreenKt;
import com.alretra.android.wallet.screens.PayTabKt;
import com.alretra.android.wallet.screens.WalletHomeScreenKt;
import com.alretra.kmp.checkout.presentation.payment.model.PaymentState;
import com.alretra.kmp.purchase.presentation.upgradePass.passInformation.PassInformationViewModel;
import com.alretra.kmp.wallet.pay.WalletPayViewModel;
import com.alretra.kmp.wallet.pay.presentation.model.WalletPayState;
import com.alretra.kmp.wallet.presentation.WalletViewModel;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

// Merged composable lambda; field a selects which call invoke makes.
public final class e implements Function2 {
   /**
    * Kind selector: values 0 to 4 pick fixed branches, and anything else, such as 5 or -1, falls
    * to the WalletHomeScreen branch.
    */
   public final int a;
   public final Object c;
   public final Object d;
   public final Object e;
   public final Object f;
   public final Object g;
   public final Object h;
   public final Object i;
   public final Object j;
   /**
    * The single stored changed mask; every non-zero branch sets its bit 0 before
    * updateChangedFlags, so 2 becomes 3.
    */
   public final int b;

	
	public e(Object captured1, Object captured2, Object captured3, Object captured4, Object captured5, Object captured6, Object captured7, Object captured8, int changed, int kind) {
		this.a = kind;
		this.c = captured1;
		this.d = captured2;
		this.e = captured3;
		this.f = captured4;
		this.g = captured5;
		this.h = captured6;
		this.i = captured7;
		this.j = captured8;
		this.b = changed;
	}

	@Override
	public final Object invoke(Object p1, Object p2) {
		Composer composer = (Composer)p1;
		// Unboxing throws on a null or non-Integer p2 before any branch is chosen.
		int changed = (Integer)p2;
		switch(this.a) {
		case 0:
			return ComposableLambdaImpl.q((ComposableLambdaImpl)this.c, this.d, this.e, this.f, this.g, this.h, this.i, this.j, this.b, composer, changed);
		case 1:
			// Kinds 1 and 4 share a slot layout of one state plus seven one-argument handlers, but
			// their state types differ. Giving the wrong kind to a PaymentState therefore throws
			// ClassCastException.
			PaymentScreenKt.BillingAddressContent((PaymentState)this.c, (Function1)this.d, (Function1)this.e, (Function1)this.f, (Function1)this.g, (Function1)this.h, (Function1)this.i, (Function1)this.j, composer, RecomposeScopeImplKt.updateChangedFlags(this.b | 1));
			return Unit.INSTANCE;
		case 2:
			// This branch treats slots as data rather than handlers: c, d and j must be Lists, g
			// and h Strings, and f a two-argument function.
			PurchaseDetailsSeasonPassesScreenKt.SeasonPassesContentNew((List)this.c, (List)this.d, (Function1)this.e, (Function2)this.f, (String)this.g, (String)this.h, (Function1)this.i, (List)this.j, composer, RecomposeScopeImplKt.updateChangedFlags(this.b | 1));
			return Unit.INSTANCE;
		case 3:
			// Here c is a view model, and the handlers are mixed: d, e, i and j take no argument,
			// while f, g and h take one.
			PassInformationScreenKt.PassInformationScreen((PassInformationViewModel)this.c, (Function0)this.d, (Function0)this.e, (Function1)this.f, (Function1)this.g, (Function1)this.h, (Function0)this.i, (Function0)this.j, composer, RecomposeScopeImplKt.updateChangedFlags(this.b | 1));
			return Unit.INSTANCE;
		case 4:
			PayTabKt.BillingAddressContent((WalletPayState)this.c, (Function1)this.d, (Function1)this.e, (Function1)this.f, (Function1)this.g, (Function1)this.h, (Function1)this.i, (Function1)this.j, composer, RecomposeScopeImplKt.updateChangedFlags(this.b | 1));
			return Unit.INSTANCE;
		default:
			// Two view models sit in slots c and g, with handlers in between and after; reordering
			// constructor arguments breaks these casts.
			WalletHomeScreenKt.WalletHomeScreen((WalletViewModel)this.c, (Function0)this.d, (Function1)this.e, (Function1)this.f, (WalletPayViewModel)this.g, (Function0)this.h, (Function0)this.i, (Function0)this.j, composer, RecomposeScopeImplKt.updateChangedFlags(this.b | 1));
			return Unit.INSTANCE;
		}
	}
}
