/*
 * Opens a web page for the current ticket when clicked. The State is read at click time, its
 * ticket type and park id are resolved to a url, and the context opens that url; both kinds run
 * the same steps.
 */
package com.alretra.android.wallet.screens;

import android.content.Context;

import androidx.compose.runtime.State;

import com.alretra.android.core.ui.extensions.ContextExtensionsKt;
import com.alretra.kmp.wallet.details.presentation.model.TicketDetailsState;
import com.alretra.kmp.wallet.details.presentation.model.WalletUrlResolverKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class OpenUrlClick implements Function0 {
    public final int kind;
    public final Context context;
    public final State state;

    public OpenUrlClick(Context context, State state, int i) {
        this.kind = i;
        this.context = context;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0: {
                TicketDetailsState value = (TicketDetailsState) this.state.getValue();
                // Only the url of the resolved result is used here, while ClickHandler's kind 1
                // uses the route of the same result.
                String url = WalletUrlResolverKt.resolve(value.getTicketType(), value.parkId).url;
                ContextExtensionsKt.openUrl(this.context, url);
                return Unit.INSTANCE;
            }
            default: {
                TicketDetailsState value = (TicketDetailsState) this.state.getValue();
                String url = WalletUrlResolverKt.resolve(value.getTicketType(), value.parkId).url;
                ContextExtensionsKt.openUrl(this.context, url);
                return Unit.INSTANCE;
            }
        }
    }
}
