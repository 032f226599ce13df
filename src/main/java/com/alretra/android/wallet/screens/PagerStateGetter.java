/*
 * Reads a live value from a PagerState each time it is invoked: kind 1 returns whether a scroll is
 * in progress as a Boolean, and every other kind returns the current page index as an Integer.
 */
package com.alretra.android.wallet.screens;

import androidx.compose.foundation.pager.PagerState;

import kotlin.jvm.functions.Function0;

public final class PagerStateGetter implements Function0 {
    public final int kind;
    public final PagerState pagerState;

    public PagerStateGetter(PagerState pagerState, int kind) {
        this.kind = kind;
        this.pagerState = pagerState;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return Integer.valueOf(this.pagerState.getCurrentPage());
            case 1:
                return Boolean.valueOf(this.pagerState.isScrollInProgress());
            default:
                return Integer.valueOf(this.pagerState.getCurrentPage());
        }
    }
}
