/*
 * Folds six three-argument composable lambdas into one class. Seven untyped fields hold the
 * captured values, and caseIndex picks the target. Invoke casts the fields back to their types and
 * passes them on, followed by the scope receiver, Composer and changed flags that Compose
 * supplies. Each constructor fixes its own index, from 0 to 5, and stores its arguments in the
 * slots its target reads. The targets are order summary, login password item, season passes screen
 * and list item, pass detail item and wallet home screen.
 */
package com.alretra.android.checkout.screens;

import android.content.Context;

import androidx.compose.foundation.layout.BoxScope;
import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.material3.TopAppBarScrollBehavior;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.State;
import androidx.compose.ui.platform.SoftwareKeyboardController;

import com.alretra.android.login.LoginPasswordContentKt;
import com.alretra.android.purchases.screens.buyPasses.PurchaseDetailsSeasonPassesScreenKt;
import com.alretra.android.wallet.screens.PassDetailScreenKt;
import com.alretra.android.wallet.screens.WalletHomeScreenKt;
import com.alretra.kmp.auth.presentation.login.model.LoginState;
import com.alretra.kmp.core.domain.wallet.model.Ticket;
import com.alretra.kmp.purchase.presentation.details.PurchaseDetailsSeasonPassesViewModel;
import com.alretra.kmp.wallet.details.presentation.model.TicketDetailsState;
import com.alretra.kmp.wallet.pay.WalletPayViewModel;
import com.alretra.kmp.wallet.presentation.WalletViewModel;

import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class ScreenContentLambda implements Function3 {
    // Selects which composable body this shared lambda class forwards to.
    public final int caseIndex;
    /**
     * Slot names do not mark argument position; case 2, for example, passes fourthArg, then
     * seventhArg, then firstArg.
     */
    public final Object firstArg;
    public final Object secondArg;
    public final Object thirdArg;
    public final Object fourthArg;
    public final Object fifthArg;
    public final Object sixthArg;
    public final Object seventhArg;

    /**
     * Fixes case 0; the seven values go into slots one to seven and are forwarded in that same
     * order to the order summary content.
     */
    public ScreenContentLambda(TopAppBarScrollBehavior firstArg, Function3 secondArg, Function1 thirdArg, Function0 fourthArg,
            Function0 fifthArg, Function1 sixthArg, State seventhArg) {
        this.caseIndex = 0;
        this.firstArg = firstArg;
        this.secondArg = secondArg;
        this.thirdArg = thirdArg;
        this.fourthArg = fourthArg;
        this.fifthArg = fifthArg;
        this.sixthArg = sixthArg;
        this.seventhArg = seventhArg;
    }

    @Override // kotlin.jvm.functions.Function3
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        // Cases 0, 2 and 5 draw into a BoxScope, and cases 1, 3 and 4 into a LazyItemScope, so an
        // instance must be invoked with the receiver its index expects.
        switch (this.caseIndex) {
            case 0:
                return OrderSummeryScreenKt.orderSummeryContent((TopAppBarScrollBehavior) this.firstArg, (Function3) this.secondArg, (Function1) this.thirdArg, (Function0) this.fourthArg, (Function0) this.fifthArg, (Function1) this.sixthArg, (State) this.seventhArg, (BoxScope) obj, (Composer) obj2, ((Integer) obj3).intValue());
            case 1:
                return LoginPasswordContentKt.loginPasswordItem((LoginState) this.firstArg, (SoftwareKeyboardController) this.secondArg, (Function0) this.fourthArg, (Function1) this.thirdArg, (Function0) this.fifthArg, (Function0) this.sixthArg, (Function0) this.seventhArg, (LazyItemScope) obj, (Composer) obj2, ((Integer) obj3).intValue());
            case 2:
                return PurchaseDetailsSeasonPassesScreenKt.seasonPassesScreenContent((Function0) this.fourthArg, (State) this.seventhArg, (PurchaseDetailsSeasonPassesViewModel) this.firstArg, (Function1) this.thirdArg, (Function2) this.secondArg, (Function1) this.sixthArg, (Function1) this.fifthArg, (BoxScope) obj, (Composer) obj2, ((Integer) obj3).intValue());
            case 3:
                return PurchaseDetailsSeasonPassesScreenKt.seasonPassesListItem((List) this.firstArg, (Function1) this.thirdArg, (Function1) this.sixthArg, (Function2) this.secondArg, (String) this.fourthArg, (String) this.fifthArg, (List) this.seventhArg, (LazyItemScope) obj, (Composer) obj2, ((Integer) obj3).intValue());
            case 4:
                return PassDetailScreenKt.passDetailItem((Ticket) this.firstArg, (Function0) this.fourthArg, (Function2) this.secondArg, (TicketDetailsState) this.thirdArg, (Context) this.sixthArg, (Function0) this.fifthArg, (Function0) this.seventhArg, (LazyItemScope) obj, (Composer) obj2, ((Integer) obj3).intValue());
            // Only index 5 reaches the default, since every constructor sets an index from 0 to 5.
            default:
                return WalletHomeScreenKt.walletHomeScreenContent((Function0) this.fourthArg, (State) this.seventhArg, (WalletPayViewModel) this.firstArg, (Function1) this.thirdArg, (Function1) this.sixthArg, (WalletViewModel) this.secondArg, (Function0) this.fifthArg, (BoxScope) obj, (Composer) obj2, ((Integer) obj3).intValue());
        }
    }

    /**
     * Fixes case 5. Unlike the other constructors, its parameter order differs from the target
     * call order, so the slot names decide where each value is passed.
     */
    public ScreenContentLambda(State seventhArg, WalletPayViewModel firstArg, WalletViewModel secondArg, Function0 fourthArg,
            Function0 fifthArg, Function1 thirdArg, Function1 sixthArg) {
        this.caseIndex = 5;
        this.fourthArg = fourthArg;
        this.seventhArg = seventhArg;
        this.firstArg = firstArg;
        this.thirdArg = thirdArg;
        this.sixthArg = sixthArg;
        this.secondArg = secondArg;
        this.fifthArg = fifthArg;
    }

    /**
     * Fixes case 1; the keyboard controller sits in secondArg and the five callbacks fill the
     * remaining slots in login-item order.
     */
    public ScreenContentLambda(LoginState firstArg, SoftwareKeyboardController secondArg, Function0 fourthArg,
            Function1 thirdArg, Function0 fifthArg, Function0 sixthArg, Function0 seventhArg) {
        this.caseIndex = 1;
        this.firstArg = firstArg;
        this.secondArg = secondArg;
        this.fourthArg = fourthArg;
        this.thirdArg = thirdArg;
        this.fifthArg = fifthArg;
        this.sixthArg = sixthArg;
        this.seventhArg = seventhArg;
    }

    /**
     * Fixes case 4; a Context travels in sixthArg and is passed fifth to the pass detail item,
     * after the ticket and its details state.
     */
    public ScreenContentLambda(Ticket firstArg, Function0 fourthArg, Function2 secondArg, TicketDetailsState thirdArg,
            Context sixthArg, Function0 fifthArg, Function0 seventhArg) {
        this.caseIndex = 4;
        this.firstArg = firstArg;
        this.fourthArg = fourthArg;
        this.secondArg = secondArg;
        this.thirdArg = thirdArg;
        this.sixthArg = sixthArg;
        this.fifthArg = fifthArg;
        this.seventhArg = seventhArg;
    }

    /**
     * Fixes case 3. The two lists go in firstArg and seventhArg and the two strings in fourthArg
     * and fifthArg, matching positions one and seven for the lists and five and six for the
     * strings.
     */
    public ScreenContentLambda(List firstArg, Function1 thirdArg, Function1 sixthArg, Function2 secondArg, String fourthArg,
            String fifthArg, List seventhArg) {
        this.caseIndex = 3;
        this.firstArg = firstArg;
        this.thirdArg = thirdArg;
        this.sixthArg = sixthArg;
        this.secondArg = secondArg;
        this.fourthArg = fourthArg;
        this.fifthArg = fifthArg;
        this.seventhArg = seventhArg;
    }

    /**
     * Fixes case 2; the view model in firstArg is passed third, after a Function0 and the State.
     */
    public ScreenContentLambda(Function0 fourthArg, State seventhArg, PurchaseDetailsSeasonPassesViewModel firstArg,
            Function1 thirdArg, Function2 secondArg, Function1 sixthArg, Function1 fifthArg) {
        this.caseIndex = 2;
        this.fourthArg = fourthArg;
        this.seventhArg = seventhArg;
        this.firstArg = firstArg;
        this.thirdArg = thirdArg;
        this.secondArg = secondArg;
        this.sixthArg = sixthArg;
        this.fifthArg = fifthArg;
    }
}
