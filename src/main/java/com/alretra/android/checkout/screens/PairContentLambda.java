/*
 * Holds one Pair and a case index. When Compose calls it with a Composer and changed flags, it
 * renders that Pair through the pairContent composable of one of six screens. The two call
 * arguments arrive untyped and are cast here, so the caller must pass a Composer and a boxed
 * Integer.
 */
package com.alretra.android.checkout.screens;

import androidx.compose.runtime.Composer;

import com.alretra.android.profile.screens.MyAccountUserProfileKt;
import com.alretra.android.signup.SignupScreenKt;
import com.alretra.android.wallet.screens.ActivatePassScreenKt;
import com.alretra.android.wallet.screens.PayTabKt;
import com.alretra.android.wallet.screens.dialogs.EditPassHolderBottomSheetKt;

import kotlin.Pair;
import kotlin.jvm.functions.Function2;

public final class PairContentLambda implements Function2 {
    public final int caseIndex;
    public final Pair pair;

    public PairContentLambda(Pair pair, int i) {
        this.caseIndex = i;
        this.pair = pair;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // Indices 0 to 4 map to payment, profile, signup, pass activation and pay tab, in that
        // order; 5 and any other value fall to the edit-pass-holder sheet.
        switch (this.caseIndex) {
            case 0:
                return PaymentScreenKt.pairContent(this.pair, (Composer) obj, ((Integer) obj2).intValue());
            case 1:
                return MyAccountUserProfileKt.pairContent(this.pair, (Composer) obj, ((Integer) obj2).intValue());
            case 2:
                return SignupScreenKt.pairContent(this.pair, (Composer) obj, ((Integer) obj2).intValue());
            case 3:
                return ActivatePassScreenKt.pairContent(this.pair, (Composer) obj, ((Integer) obj2).intValue());
            case 4:
                return PayTabKt.pairContent(this.pair, (Composer) obj, ((Integer) obj2).intValue());
            default:
                return EditPassHolderBottomSheetKt.pairContent(this.pair, (Composer) obj, ((Integer) obj2).intValue());
        }
    }
}
