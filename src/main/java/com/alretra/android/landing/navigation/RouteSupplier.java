/*
 * Serves as one Function0 class for many parameterless suppliers, chosen by an integer id fixed at
 * construction. Ids 0, 1 and 27 through 29 return the results of serializer-named methods on
 * LandingDestination, LoginDestination and MoreDestination. Ids 2 through 21 return values from
 * the ComposableSingletons holders of landing and login screens. Ids 22 through 26 return Unit.
 * Because the id never changes, each instance returns from the same branch on every call.
 */
package com.alretra.android.landing.navigation;

import com.alretra.android.landing.screens.ComposableSingletons$ForceParkSelectionScreenKt;
import com.alretra.android.landing.screens.ComposableSingletons$MigrationScreenKt;
import com.alretra.android.login.ComposableSingletons$CreateNewPasswordContentKt;
import com.alretra.android.login.ComposableSingletons$EmailNotFoundContentKt;
import com.alretra.android.login.ComposableSingletons$ForgetPasswordContentKt;
import com.alretra.android.login.ComposableSingletons$ForgotPasswordEnterEmailContentKt;
import com.alretra.android.login.ComposableSingletons$LoginEmailContentKt;
import com.alretra.android.login.ComposableSingletons$SkipMigrationDialogeKt;
import com.alretra.android.profile.navigation.MoreDestination;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class RouteSupplier implements Function0 {
    /**
     * Read on every invoke to pick the branch. It is set once in the constructor and is final
     * afterwards.
     */
    public final int $id;

    public RouteSupplier(int i) {
        this.$id = i;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // There is no range check. Any id outside 0 to 28, including negative ones, falls to the
        // default branch and silently yields the AddRemoveFavoriteParks result.
        switch (this.$id) {
            case 0:
                return LandingDestination.Splash.createSerializer6();
            case 1:
                return LoginDestination.sealedSerializer();
            case 2:
                return ComposableSingletons$ForceParkSelectionScreenKt.action();
            case 3:
                return ComposableSingletons$MigrationScreenKt.action();
            case 4:
                return ComposableSingletons$CreateNewPasswordContentKt.action();
            case 5:
                // Ids 5 to 7 map to EmailNotFoundContent accessors out of name order: 5 gives
                // second, 6 gives first, 7 gives third. Keep each id paired with its method rather
                // than sorting by name.
                return ComposableSingletons$EmailNotFoundContentKt.secondAction();
            case 6:
                return ComposableSingletons$EmailNotFoundContentKt.firstAction();
            case 7:
                return ComposableSingletons$EmailNotFoundContentKt.thirdAction();
            case 8:
                // Ids 8 to 17 cover ten ForgetPasswordContent accessors in mixed order: 8 fourth,
                // 9 first, 10 ninth, 11 seventh, 12 tenth, 13 third, 14 fifth, 15 eighth, 16
                // sixth, 17 second.
                return ComposableSingletons$ForgetPasswordContentKt.fourthAction();
            case 9:
                return ComposableSingletons$ForgetPasswordContentKt.firstAction();
            case 10:
                return ComposableSingletons$ForgetPasswordContentKt.ninthAction();
            case 11:
                return ComposableSingletons$ForgetPasswordContentKt.seventhAction();
            case 12:
                return ComposableSingletons$ForgetPasswordContentKt.tenthAction();
            case 13:
                return ComposableSingletons$ForgetPasswordContentKt.thirdAction();
            case 14:
                return ComposableSingletons$ForgetPasswordContentKt.fifthAction();
            case 15:
                return ComposableSingletons$ForgetPasswordContentKt.eighthAction();
            case 16:
                return ComposableSingletons$ForgetPasswordContentKt.sixthAction();
            case 17:
                return ComposableSingletons$ForgetPasswordContentKt.secondAction();
            case 18:
                return ComposableSingletons$ForgotPasswordEnterEmailContentKt.action();
            case 19:
                return ComposableSingletons$LoginEmailContentKt.firstAction();
            case 20:
                return ComposableSingletons$LoginEmailContentKt.secondAction();
            case 21:
                return ComposableSingletons$SkipMigrationDialogeKt.action();
            case 22:
                // Ids 22 through 26 all return the same Unit.INSTANCE. A caller using one of these
                // ids gets nothing to act on beyond the call itself.
                return Unit.INSTANCE;
            case 23:
                return Unit.INSTANCE;
            case 24:
                return Unit.INSTANCE;
            case 25:
                return Unit.INSTANCE;
            case 26:
                return Unit.INSTANCE;
            case 27:
                return MoreDestination.sealedSerializer();
            case 28:
                return MoreDestination.About.objectSerializer();
            // Serves id 29 and every other unmatched value.
            default:
                return MoreDestination.AddRemoveFavoriteParks.objectSerializer();
        }
    }
}
