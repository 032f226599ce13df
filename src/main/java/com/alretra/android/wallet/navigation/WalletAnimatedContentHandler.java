/*
 * Compose navigation content lambda that draws one of two wallet screens for a back-stack entry,
 * handing either screen the same NavHostController, navigate callback and back callback. The
 * constructor used fixes the screen: both constructors take the same three types, and only the
 * parameter order sets the selector. Selector 0 shows the wallet list, and any other value shows
 * the QR scanner.
 */
package com.alretra.android.wallet.navigation;

import androidx.compose.animation.AnimatedContentScope;
import androidx.compose.runtime.Composer;
import androidx.navigation.NavBackStackEntry;
import androidx.navigation.NavHostController;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function4;

public final class WalletAnimatedContentHandler implements Function4 {

    /**
     * The order (controller, navigate, back) sets selector 0, the wallet list screen.
     */
    public WalletAnimatedContentHandler(NavHostController paramNavController, Function1 paramOnNavigate, Function0 paramOnBack) {
        this.selector = 0;
        this.navController = paramNavController;
        this.onNavigate = paramOnNavigate;
        this.onBack = paramOnBack;
    }

    /**
     * The order (back, controller, navigate) sets selector 1, the QR scanner. Swapping argument
     * order at a call site therefore changes which screen appears.
     */
    public WalletAnimatedContentHandler(Function0 paramOnBack, NavHostController paramNavController, Function1 paramOnNavigate) {
        this.selector = 1;
        this.onBack = paramOnBack;
        this.navController = paramNavController;
        this.onNavigate = paramOnNavigate;
    }

    // Set by the chosen constructor; picks which screen is shown.
    public final int selector;
    public final NavHostController navController;
    public final Function1 onNavigate;
    public final Function0 onBack;

    @Override
    public final Object invoke(Object scopeArg, Object entryArg, Object composerArg, Object changedArg) {
        Object result;
        if (this.selector != 0) {
            AnimatedContentScope scope = (androidx.compose.animation.AnimatedContentScope) scopeArg;
            NavBackStackEntry entry = (androidx.navigation.NavBackStackEntry) entryArg;
            Composer composer = (androidx.compose.runtime.Composer) composerArg;
            // The changed flags arrive boxed; a null value throws when unboxed, in this branch and
            // in the other.
            int changed = (java.lang.Integer) changedArg;
            result = WalletDestinationKt.showQrScannerScreen(navController, onNavigate, onBack, scope, entry, composer, changed);
        } else {
            AnimatedContentScope scope = (androidx.compose.animation.AnimatedContentScope) scopeArg;
            NavBackStackEntry entry = (androidx.navigation.NavBackStackEntry) entryArg;
            Composer composer = (androidx.compose.runtime.Composer) composerArg;
            int changed = (java.lang.Integer) changedArg;
            result = WalletDestinationKt.showWalletListScreen(navController, onNavigate, onBack, scope, entry, composer, changed);
        };
        return result;
    };
}
