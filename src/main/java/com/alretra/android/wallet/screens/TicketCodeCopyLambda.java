/*
 * Opens the fast-lane URL held in a ticket details state in the browser when invoked, using the
 * captured context. The two-argument constructor fixes mode 0, and the three-argument one lets the
 * caller pick the mode.
 */
package com.alretra.android.wallet.screens;

import android.content.Context;

import com.alretra.android.core.ui.extensions.ContextExtensionsKt;
import com.alretra.kmp.wallet.details.presentation.model.TicketDetailsState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class TicketCodeCopyLambda implements Function0 {
    public final TicketDetailsState state;
    public final Context context;
    public final int mode;

    public TicketCodeCopyLambda(Context context, TicketDetailsState ticketDetailsState, int mode) {
        this.mode = mode;
        this.context = context;
        this.state = ticketDetailsState;
    }

    /**
     * Argument order here is state then context, the reverse of the other constructor, and the
     * mode is always 0.
     */
    public TicketCodeCopyLambda(TicketDetailsState ticketDetailsState, Context context) {
        this.mode = 0;
        this.state = ticketDetailsState;
        this.context = context;
    }

    @Override
    public final Object invoke() {
        switch (mode) {
            case 0:
                TicketDetailsState ticketDetailsState = this.state;
                // Mode 0 skips the browser call when the URL is empty, so an empty string opens
                // nothing; a null URL would throw on length().
                if (ticketDetailsState.fastLaneLoqueueURL.length() != 0) {
                    String url = ticketDetailsState.fastLaneLoqueueURL;
                    ContextExtensionsKt.openUrlInBrowser(this.context, url);
                }
                return Unit.INSTANCE;
            case 1:
                // Mode 1 and any higher value open the URL with no empty check.
                String url2 = this.state.fastLaneLoqueueURL;
                ContextExtensionsKt.openUrlInBrowser(this.context, url2);
                return Unit.INSTANCE;
            default:
                String url3 = this.state.fastLaneLoqueueURL;
                ContextExtensionsKt.openUrlInBrowser(this.context, url3);
                return Unit.INSTANCE;
        }
    }
}
