/*
 * Packs one of two Compose content bodies for the park home route into a single three-argument
 * function object. The constructor that is called picks the body by setting selector, and invoke
 * later forwards the stored callbacks plus its own three arguments to that body. With selector 0,
 * the state, context and viewModel slots hold Function0 values, which invoke passes on with the
 * NavBackStackEntry, Composer and Integer it receives. With selector 1, those slots hold a real
 * State, Context and ParkHomeViewModel, which invoke hands to ParkHomeScreenKt.screenBoxContent
 * together with a BoxScope. Every field is final, so an instance keeps the same callbacks for its
 * whole life.
 */
package com.alretra.android.home.navigation;

import android.content.Context;

import androidx.compose.foundation.layout.BoxScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.State;
import androidx.navigation.NavBackStackEntry;

import com.alretra.android.home.screens.ParkHomeScreenKt;
import com.alretra.kmp.home.presentation.parkhome.ParkHomeViewModel;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

public final class HomeDestinationContentLambda implements Function3 {
    public final Function1 callback;
    /**
     * Typed Object because it holds a Function0 when selector is 0 and an Android Context when
     * selector is 1; invoke casts it by selector, so a mismatched value only fails, with
     * ClassCastException, when invoke runs.
     */
    public final Object context;
    public final Function1 onBuyTickets;
    public final Function0 onCancel;
    public final Function1 onClose;
    public final Function1 onDetailClick;
    public final Function0 onDismiss;
    public final Function1 onFooterClick;
    public final Function0 onItemClick;
    public final Function0 onMapClick;
    public final Function0 onNavigateBack;
    public final Function0 onNavigateHome;
    public final Function0 onOpenMap;
    public final Function1 onPageSelected;
    public final Function0 onParkStatus;
    public final Function0 onRefresh;
    public final Function0 onRequest;
    public final Function0 onRetry;
    public final Function0 onSearch;
    public final Function0 onSelectPark;
    public final Function0 onShowMore;
    public final Function0 onSignIn;
    public final Function1 onTabChanged;
    public final Function0 onToggle;
    public final Function1 onValueChange;
    // Chooses which of the merged lambda bodies invoke runs.
    public final int selector;
    /**
     * Like context, this holds a Function0 for selector 0 and a Compose State for selector 1, and
     * it is cast only inside invoke.
     */
    public final Object state;
    /**
     * Holds a Function0 for selector 0 and a ParkHomeViewModel for selector 1.
     */
    public final Object viewModel;

    @Override // kotlin.jvm.functions.Function3
    public final Object invoke(Object p0, Object p1, Object p2) {
        // Only 0 is matched explicitly; any other value, including the 1 set by the second
        // constructor, takes the default branch.
        switch (this.selector) {
            case 0:
                // p0 is cast to NavBackStackEntry and p2 is unboxed, so a null or non-Integer
                // third argument throws here; in this branch state, context and viewModel are
                // passed on as Function0 values.
                return HomeDestinationKt.composeParkHomeScreen(this.callback, this.onNavigateBack, this.onNavigateHome, this.onSearch, this.onSelectPark, this.onMapClick, this.onRetry, this.onPageSelected, this.onRefresh, this.onItemClick, this.onSignIn, this.onTabChanged, this.onParkStatus, this.onBuyTickets, this.onDismiss, this.onClose, this.onOpenMap, this.onValueChange, this.onShowMore, this.onToggle, this.onRequest, this.onCancel, (Function0) this.state, (Function0) this.context, (Function0) this.viewModel, this.onDetailClick, this.onFooterClick, (NavBackStackEntry) p0, (Composer) p1, ((Integer) p2).intValue());
            default:
                // Here p0 must be a BoxScope, and the argument order differs from case 0 (for
                // example callback comes after onSelectPark, and context sits before onMapClick),
                // so each position follows screenBoxContent's parameter list rather than the field
                // order.
                return ParkHomeScreenKt.screenBoxContent((State) this.state, this.onNavigateBack, this.onNavigateHome, this.onSearch, this.onSelectPark, this.callback, (Context) this.context, this.onMapClick, (ParkHomeViewModel) this.viewModel, this.onRetry, this.onRefresh, this.onPageSelected, this.onItemClick, this.onTabChanged, this.onSignIn, this.onBuyTickets, this.onParkStatus, this.onClose, this.onDismiss, this.onValueChange, this.onOpenMap, this.onShowMore, this.onToggle, this.onRequest, this.onCancel, this.onDetailClick, this.onFooterClick, (BoxScope) p0, (Composer) p1, ((Integer) p2).intValue());
        }
    }

    /**
     * Sets selector 0; the trailing Function0 parameters named state, context and viewModel fill
     * the Object slots that the other constructor uses for real objects.
     */
    public HomeDestinationContentLambda(Function1 callback, Function0 onNavigateBack, Function0 onNavigateHome, Function0 onSearch, Function0 onSelectPark, Function0 onMapClick, Function0 onRetry, Function1 onPageSelected, Function0 onRefresh, Function0 onItemClick, Function0 onSignIn, Function1 onTabChanged, Function0 onParkStatus, Function1 onBuyTickets, Function0 onDismiss, Function1 onClose, Function0 onOpenMap, Function1 onValueChange, Function0 onShowMore, Function0 onToggle, Function0 onRequest, Function0 onCancel, Function0 state, Function0 context, Function0 viewModel, Function1 onDetailClick, Function1 onFooterClick) {
        this.selector = 0;
        this.callback = callback;
        this.onNavigateBack = onNavigateBack;
        this.onNavigateHome = onNavigateHome;
        this.onSearch = onSearch;
        this.onSelectPark = onSelectPark;
        this.onMapClick = onMapClick;
        this.onRetry = onRetry;
        this.onPageSelected = onPageSelected;
        this.onRefresh = onRefresh;
        this.onItemClick = onItemClick;
        this.onSignIn = onSignIn;
        this.onTabChanged = onTabChanged;
        this.onParkStatus = onParkStatus;
        this.onBuyTickets = onBuyTickets;
        this.onDismiss = onDismiss;
        this.onClose = onClose;
        this.onOpenMap = onOpenMap;
        this.onValueChange = onValueChange;
        this.onShowMore = onShowMore;
        this.onToggle = onToggle;
        this.onRequest = onRequest;
        this.onCancel = onCancel;
        this.state = state;
        this.context = context;
        this.viewModel = viewModel;
        this.onDetailClick = onDetailClick;
        this.onFooterClick = onFooterClick;
    }

    /**
     * Sets selector 1; parameters are grouped by type (Context, State and view model first, then
     * Function0 callbacks, then Function1 callbacks), so call sites must follow this order, not
     * the order used in invoke.
     */
    public HomeDestinationContentLambda(Context context, State state, ParkHomeViewModel viewModel, Function0 onNavigateBack, Function0 onNavigateHome, Function0 onSearch, Function0 onSelectPark, Function0 onMapClick, Function0 onRetry, Function0 onRefresh, Function0 onItemClick, Function0 onSignIn, Function0 onParkStatus, Function0 onDismiss, Function0 onOpenMap, Function0 onShowMore, Function0 onToggle, Function0 onRequest, Function0 onCancel, Function1 callback, Function1 onPageSelected, Function1 onTabChanged, Function1 onBuyTickets, Function1 onClose, Function1 onValueChange, Function1 onDetailClick, Function1 onFooterClick) {
        this.selector = 1;
        this.state = state;
        this.onNavigateBack = onNavigateBack;
        this.onNavigateHome = onNavigateHome;
        this.onSearch = onSearch;
        this.onSelectPark = onSelectPark;
        this.callback = callback;
        this.context = context;
        this.onMapClick = onMapClick;
        this.viewModel = viewModel;
        this.onRetry = onRetry;
        this.onRefresh = onRefresh;
        this.onPageSelected = onPageSelected;
        this.onItemClick = onItemClick;
        this.onTabChanged = onTabChanged;
        this.onSignIn = onSignIn;
        this.onBuyTickets = onBuyTickets;
        this.onParkStatus = onParkStatus;
        this.onClose = onClose;
        this.onDismiss = onDismiss;
        this.onValueChange = onValueChange;
        this.onOpenMap = onOpenMap;
        this.onShowMore = onShowMore;
        this.onToggle = onToggle;
        this.onRequest = onRequest;
        this.onCancel = onCancel;
        this.onDetailClick = onDetailClick;
        this.onFooterClick = onFooterClick;
    }
}
