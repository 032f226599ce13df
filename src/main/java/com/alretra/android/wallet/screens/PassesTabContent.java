/*
 * Captures everything the passes tab needs and forwards it, together with the BoxScope, Composer
 * and Integer given to invoke, to PassesAndTicketsTabKt.passesTabContent. Unlike the other content
 * holders here it has no kind, so it has one behaviour. The fields go to the call in the same
 * order the constructor takes them, so adding a parameter means changing the constructor, the
 * field list and the call together.
 */
package com.alretra.android.wallet.screens;

import androidx.compose.foundation.layout.BoxScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.MutableState;

import com.alretra.kmp.wallet.presentation.model.WalletState;

import java.util.ArrayList;
import java.util.List;

import kotlin.enums.EnumEntries;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

public final class PassesTabContent implements Function3 {
    public final WalletState walletState;
    public final ArrayList filteredItems;
    public final Function1 onFilterChange;
    public final List tabs;
    public final boolean isRefreshing;
    public final boolean isEditing;
    public final Function1 onTicketClick;
    public final Function1 onPassClick;
    public final Function1 onPerkClick;
    public final Function1 onLinkClick;
    public final List tickets;
    public final List passes;
    public final MutableIntState selectedTab;
    public final MutableState expanded;

    public PassesTabContent(WalletState walletState, ArrayList arrayList, Function1 function1, EnumEntries enumEntries, boolean z, boolean z2, Function1 function12, Function1 function13, Function1 function14, Function1 function15, List list, List list2, MutableIntState mutableIntState, MutableState mutableState) {
        this.walletState = walletState;
        this.filteredItems = arrayList;
        this.onFilterChange = function1;
        // The tab list arrives as EnumEntries, which is a List, so it is kept as a plain List.
        this.tabs = enumEntries;
        this.isRefreshing = z;
        this.isEditing = z2;
        this.onTicketClick = function12;
        this.onPassClick = function13;
        this.onPerkClick = function14;
        this.onLinkClick = function15;
        this.tickets = list;
        this.passes = list2;
        // Stored by reference, so the same state objects the caller created are passed on each
        // invoke.
        this.selectedTab = mutableIntState;
        this.expanded = mutableState;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        return PassesAndTicketsTabKt.passesTabContent(this.walletState, this.filteredItems, this.onFilterChange, this.tabs, this.isRefreshing, this.isEditing, this.onTicketClick, this.onPassClick, this.onPerkClick, this.onLinkClick, this.tickets, this.passes, this.selectedTab, this.expanded, (BoxScope) obj, (Composer) obj2, ((Integer) obj3).intValue());
    }
}
