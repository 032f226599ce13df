/*
 * Adapts a stored Airship embedded-view state into a three-argument composable lambda that takes a
 * ColumnScope, a Composer and a changed-flag int. The kind fixed at construction picks the
 * renderer: 0 selects the embedded view content and any other value selects the outlined card
 * content. The renderer's result is returned as is.
 */
package com.alretra.android.home.component;

import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.runtime.Composer;

import com.urbanairship.automation.compose.AirshipEmbeddedViewState;

import kotlin.jvm.functions.Function3;

public final class AirshipFooterWrapper implements Function3 {
    public final int kind;
    public final AirshipEmbeddedViewState state;

    public AirshipFooterWrapper(AirshipEmbeddedViewState state, int kind) {
        this.kind = kind;
        this.state = state;
    }

    @Override
    public final Object invoke(Object scopeArg, Object composerArg, Object changedArg) {
        int kind = this.kind;
        ColumnScope columnScope = (ColumnScope) scopeArg;
        Composer composer = (Composer) composerArg;
        int intValue = (Integer) changedArg;
        switch (kind) {
            case 0:
                return HomeAirshipFooterComponentKt.EmbeddedViewContent(this.state, columnScope, composer, intValue);
            default:
                return HomeAirshipFooterComponentKt.OutlinedCardContent(this.state, columnScope, composer, intValue);
        }
    }
}
