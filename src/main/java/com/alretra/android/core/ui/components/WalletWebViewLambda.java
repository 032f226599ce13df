/*
 * Fills a two-argument Compose slot with a checkbox-style row chosen by kind. kind 0 draws the
 * wallet web view checkbox content and any other value draws the dev settings row. Both get the
 * stored checked flag, change callback and changed mask, and the delegate's result is returned as
 * it is.
 */
package com.alretra.android.core.ui.components;

import androidx.compose.runtime.Composer;

import com.alretra.android.debug.DevSettingsScreenKt;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class WalletWebViewLambda implements Function2 {
    public final boolean isChecked;
    public final Function1 onCheckedChange;
    public final int changed;
    // 0 renders the wallet web view checkbox, anything else the dev settings row
    public final int kind;

    /**
     * kind is the last constructor argument but the first field assigned.
     */
    public WalletWebViewLambda(boolean isChecked, Function1 onCheckedChange, int changed, int kind) {
        this.kind = kind;
        this.isChecked = isChecked;
        this.onCheckedChange = onCheckedChange;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (this.kind) {
            default: {
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                // The stored mask is passed through unchanged, without updateChangedFlags, and the
                // Integer argument is only unboxed.
                return DevSettingsScreenKt.EnableSettingsRowWithFlags(this.isChecked, this.onCheckedChange, composer, this.changed);
            }
            case 0: {
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                return AndroidWalletWebViewKt.invokeCheckBoxContent(this.isChecked, this.onCheckedChange, composer, this.changed);
            }
        }
    }
}
