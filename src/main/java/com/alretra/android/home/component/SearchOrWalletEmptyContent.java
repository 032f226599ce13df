/*
 * Serves two composables through one Function2. The constructor overload used sets kind, and
 * invoke then renders either a search category title or the wallet empty screen with the same
 * stored title, enabled flag and click callback. Each path ignores the incoming int flag, forces
 * recomposition via the low bit of the first flag word, and passes the second word through
 * unchanged.
 */
package com.alretra.android.home.component;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.alretra.android.wallet.screens.WalletEmptyScreenKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class SearchOrWalletEmptyContent implements Function2 {
    /**
     * Not a constructor parameter: the (String, boolean, Function0, ...) overload sets 0 and the
     * (String, Function0, boolean, ...) overload sets 1, so argument order alone picks which
     * screen is rendered.
     */
    public final int kind;
    public final int changedFlags;
    public final int changedFlags1;
    public final boolean enabled;
    public final Function0 onClick;
    public final String title;

    public SearchOrWalletEmptyContent(String title, boolean enabled, Function0 onClick, int changedFlags, int changedFlags1) {
        this.kind = 0;
        this.title = title;
        this.enabled = enabled;
        this.onClick = onClick;
        this.changedFlags = changedFlags;
        this.changedFlags1 = changedFlags1;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (this.kind) {
            case 0: {
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                int changed = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                SearchCardsKt.CategoryTitle(this.title, this.enabled, this.onClick, composer, changed, this.changedFlags1);
                return Unit.INSTANCE;
            }
            default: {
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                int changed = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                // WalletEmptyScreen takes the callback before the enabled flag, the reverse of
                // CategoryTitle's order, matching the parameter order of the kind 1 constructor.
                WalletEmptyScreenKt.WalletEmptyScreen(this.title, this.onClick, this.enabled, composer, changed, this.changedFlags1);
                return Unit.INSTANCE;
            }
        }
    }

    public SearchOrWalletEmptyContent(String title, Function0 onClick, boolean enabled, int changedFlags, int changedFlags1) {
        this.kind = 1;
        this.title = title;
        this.onClick = onClick;
        this.enabled = enabled;
        this.changedFlags = changedFlags;
        this.changedFlags1 = changedFlags1;
    }
}
