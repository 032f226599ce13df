/*
 * Adapts captured list data into a lazy-list item function taking a LazyItemScope, a Composer and
 * an Integer. Kind 0, from the pager constructor, renders pager items with the ticket details
 * state; kind 1 renders an indexed list with a selected index and a second list. invoke casts the
 * shared Object fields back to the types the chosen constructor stored.
 */
package com.alretra.android.wallet.screens;

import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.foundation.pager.PagerState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableIntState;

import com.alretra.kmp.wallet.details.presentation.model.TicketDetailsState;

import java.util.List;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

public final class ItemListContent implements Function3 {
    public final int kind;
    public final List items;
    /**
     * Holds a PagerState for kind 0 and a MutableIntState for kind 1.
     */
    public final Object pageState;
    public final Object data;
    public final Function1 callback;

    public ItemListContent(List list, PagerState pagerState, TicketDetailsState ticketDetailsState, Function1 function1) {
        this.kind = 0;
        this.items = list;
        this.pageState = pagerState;
        this.data = ticketDetailsState;
        this.callback = function1;
    }

    public ItemListContent(List list, MutableIntState mutableIntState, Function1 function1, List list2) {
        this.kind = 1;
        this.items = list;
        this.pageState = mutableIntState;
        this.callback = function1;
        // The second constructor stores list2 in data, where the first stores the ticket details
        // state; indexedListItemContent receives it as its List argument.
        this.data = list2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        switch (this.kind) {
            case 0:
                return AvailablePassesAndPerkScreenKt.pagerItemContent(this.items, (PagerState) this.pageState, (TicketDetailsState) this.data, this.callback, (LazyItemScope) obj, (Composer) obj2, ((Integer) obj3).intValue());
            default:
                return PassesAndTicketsTabKt.indexedListItemContent(this.items, (MutableIntState) this.pageState, this.callback, (List) this.data, (LazyItemScope) obj, (Composer) obj2, ((Integer) obj3).intValue());
        }
    }
}
