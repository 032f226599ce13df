/*
 * Routes one three-argument Compose content call to one of six render functions, each taking a
 * scope, a Composer and an Integer. kind picks the function, and first and second are cast to that
 * function's two leading arguments; the scope type of the first invoke argument also depends on
 * kind: ColumnScope, LazyItemScope, BoxScope or AnimatedVisibilityScope. A mismatch between kind
 * and the stored types shows up only when invoke runs, as a ClassCastException.
 */
package com.alretra.android.wallet.screens;

import android.graphics.Bitmap;

import androidx.compose.animation.AnimatedVisibilityScope;
import androidx.compose.foundation.layout.BoxScope;
import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.material3.pulltorefresh.PullToRefreshState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.ui.Modifier;

import com.alretra.kmp.core.domain.wallet.model.Perks;
import com.alretra.kmp.wallet.details.presentation.model.TicketDetailsState;
import com.alretra.kmp.wallet.presentation.model.WalletState;
import com.alretra.kmp.wallet.presentation.model.WalletUpdateStatus;

import java.util.List;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

public final class ScopedContentDispatch implements Function3 {
    public final int kind;
    public final Object first;
    public final Object second;

    public ScopedContentDispatch(int i, Object obj, Object obj2) {
        this.kind = i;
        this.first = obj;
        this.second = obj2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        switch (this.kind) {
            case 0:
                return AvailablePassesAndPerkScreenKt.perkBarcodeContent((Bitmap) this.first, (Perks) this.second, (ColumnScope) obj, (Composer) obj2, ((Integer) obj3).intValue());
            case 1:
                return AvailablePassesAndPerkScreenKt.ticketDetailsItemContent((Function1) this.first, (TicketDetailsState) this.second, (LazyItemScope) obj, (Composer) obj2, ((Integer) obj3).intValue());
            case 2:
                return PassesAndTicketsTabKt.pullToRefreshContent((PullToRefreshState) this.first, (MutableState) this.second, (BoxScope) obj, (Composer) obj2, ((Integer) obj3).intValue());
            case 3:
                return PassesAndTicketsTabKt.walletStateItemContent((WalletState) this.first, (String) this.second, (LazyItemScope) obj, (Composer) obj2, ((Integer) obj3).intValue());
            case 4:
                // Kinds 2 and 4 both carry a MutableState as second but different first values, so
                // the kind, not the types, tells them apart.
                return PassesAndTicketsTabKt.listItemContent((List) this.first, (MutableState) this.second, (LazyItemScope) obj, (Composer) obj2, ((Integer) obj3).intValue());
            default:
                // Any kind above 4 lands here and renders the update banner inside an animated
                // visibility scope.
                return WalletUpdateBannerKt.updateBannerContent((WalletUpdateStatus) this.first, (Modifier) this.second, (AnimatedVisibilityScope) obj, (Composer) obj2, ((Integer) obj3).intValue());
        }
    }
}
