/*
 * Maps a single argument to one of thirty navigation calls on a shared controller, turning a
 * one-parameter callback into a navigation step. The selector, fixed at construction, decides both
 * which destination helper runs and how the argument is cast. The argument may be an event or show
 * model, a URL or type string, a navigation options builder, a ticket destination or a Boolean.
 * Every branch passes the stored controller first and returns the helper's result unchanged, so
 * the lambda holds no state beyond its two fields.
 */
package com.alretra.android.events.navigation;

import androidx.navigation.NavHostController;
import androidx.navigation.NavOptionsBuilder;

import com.alretra.android.explore.navigation.ExploreDestinationKt;
import com.alretra.android.landing.navigation.LoginDestinationKt;
import com.alretra.android.navigation.MainNavHostKt;
import com.alretra.android.navigation.NavigationExtensionsKt;
import com.alretra.android.navigation.graphs.CheckoutGraphKt;
import com.alretra.android.navigation.graphs.EventsGraphKt;
import com.alretra.android.navigation.graphs.ParkHomeGraphKt;
import com.alretra.android.profile.navigation.MoreDestinationKt;
import com.alretra.android.purchases.navigation.PurchaseDestinationKt;
import com.alretra.android.wallet.navigation.WalletDestinationKt;
import com.alretra.kmp.events.presentation.eventlist.model.EventUiModel;
import com.alretra.kmp.events.presentation.eventlist.model.ShowUiModel;
import com.alretra.kmp.wallet.details.presentation.model.TicketDetailsDest;

import kotlin.jvm.functions.Function1;

public final class EventsNavGraphLambda implements Function1 {
    // Chooses which navigation call this lambda invokes
    public final int selector;

    public final NavHostController navController;

    public EventsNavGraphLambda(NavHostController navHostController, int i) {
        this.selector = i;
        this.navController = navHostController;
    }

    @Override
    public final Object invoke(Object obj) {
        // Selectors 0 to 28 each map to one call. Every other value, such as 29 or -1, runs
        // openOneShotWebView and treats the argument as a URL.
        switch (this.selector) {
            case 0: {
                EventUiModel eventUiModel = (EventUiModel) obj;
                // The argument must be an EventUiModel or the cast throws ClassCastException. The
                // same holds for the typed cast in each branch below.
                return EventsDestinationKt.openEventDetails(this.navController, eventUiModel);
            }
            case 1: {
                ShowUiModel showUiModel = (ShowUiModel) obj;
                return EventsDestinationKt.openShowDetails(this.navController, showUiModel);
            }
            case 2: {
                String url = (String) obj;
                return ExploreDestinationKt.navigateToWebView(this.navController, url);
            }
            case 3: {
                String url = (String) obj;
                return ExploreDestinationKt.navigateToWebPage(this.navController, url);
            }
            case 4: {
                String url = (String) obj;
                return ExploreDestinationKt.navigateToWebLink(this.navController, url);
            }
            case 5: {
                String type = (String) obj;
                return LoginDestinationKt.navigateToSignUp(this.navController, type);
            }
            case 6: {
                String type = (String) obj;
                return LoginDestinationKt.navigateToLoginWithEmail(this.navController, type);
            }
            case 7: {
                String type = (String) obj;
                return LoginDestinationKt.navigateToLoginFromSignUp(this.navController, type);
            }
            case 8: {
                // The branches for selectors 8 to 13, 15 and 20 cast the argument to
                // NavOptionsBuilder, so they work only when invoked with one; any other type
                // throws ClassCastException.
                NavOptionsBuilder navOptionsBuilder = (NavOptionsBuilder) obj;
                return MainNavHostKt.navigateToRootPopUpToStart(this.navController, navOptionsBuilder);
            }
            case 9: {
                NavOptionsBuilder navOptionsBuilder = (NavOptionsBuilder) obj;
                return MainNavHostKt.navigateToRootPopUpToStartAlt(this.navController, navOptionsBuilder);
            }
            case 10: {
                NavOptionsBuilder navOptionsBuilder = (NavOptionsBuilder) obj;
                return MainNavHostKt.navigateToRootPopUpToStartInclusive(this.navController, navOptionsBuilder);
            }
            case 11: {
                NavOptionsBuilder navOptionsBuilder = (NavOptionsBuilder) obj;
                return NavigationExtensionsKt.invokeNavigateBottomTabDeeplink(this.navController, navOptionsBuilder);
            }
            case 12: {
                NavOptionsBuilder navOptionsBuilder = (NavOptionsBuilder) obj;
                return NavigationExtensionsKt.invokeNavigateToDestinationOrTab(this.navController, navOptionsBuilder);
            }
            case 13: {
                NavOptionsBuilder navOptionsBuilder = (NavOptionsBuilder) obj;
                return NavigationExtensionsKt.invokeNavigateBottomTab(this.navController, navOptionsBuilder);
            }
            case 14: {
                String url = (String) obj;
                // Takes the same String URL as selectors 2, 17, 25 and 26 but goes through a
                // different destination helper, so only the selector decides which helper handles
                // the URL.
                return MoreDestinationKt.navigateToWebView(this.navController, url);
            }
            case 15: {
                NavOptionsBuilder navOptionsBuilder = (NavOptionsBuilder) obj;
                // Selectors 15 and 20 both end in a popUpToStartDestination call but through
                // different helpers, PurchaseDestinationKt here and CheckoutGraphKt at 20.
                return PurchaseDestinationKt.popUpToStartDestination(this.navController, navOptionsBuilder);
            }
            case 16: {
                TicketDetailsDest ticketDetailsDest = (TicketDetailsDest) obj;
                return WalletDestinationKt.navigateToTicketDetails(this.navController, ticketDetailsDest);
            }
            case 17: {
                String url = (String) obj;
                return CheckoutGraphKt.openWebView(this.navController, url);
            }
            case 18: {
                // A null argument fails on unboxing with NullPointerException before any
                // navigation starts. True and false are passed straight to navigateToWalletTab.
                boolean booleanValue = ((Boolean) obj).booleanValue();
                return CheckoutGraphKt.navigateToWalletTab(this.navController, booleanValue);
            }
            case 19: {
                String passId = (String) obj;
                return CheckoutGraphKt.navigateToPassSummary(this.navController, passId);
            }
            case 20: {
                NavOptionsBuilder navOptionsBuilder = (NavOptionsBuilder) obj;
                return CheckoutGraphKt.popUpToStartDestination(this.navController, navOptionsBuilder);
            }
            case 21: {
                String url = (String) obj;
                return EventsGraphKt.openUpcomingEventWebView(this.navController, url);
            }
            case 22: {
                String url = (String) obj;
                return EventsGraphKt.openEventDetailsWebView(this.navController, url);
            }
            case 23: {
                String url = (String) obj;
                return EventsGraphKt.openShowDetailsWebView(this.navController, url);
            }
            case 24: {
                String searchTerm = (String) obj;
                return ParkHomeGraphKt.openDiningExploreWithQuery(this.navController, searchTerm);
            }
            case 25: {
                String url = (String) obj;
                return ParkHomeGraphKt.openWebViewPage(this.navController, url);
            }
            case 26: {
                String url = (String) obj;
                return ParkHomeGraphKt.openWebViewScreen(this.navController, url);
            }
            case 27: {
                String searchQuery = (String) obj;
                return ParkHomeGraphKt.navigateBySearchQuery(this.navController, searchQuery);
            }
            case 28: {
                String url = (String) obj;
                return ParkHomeGraphKt.openWebPage(this.navController, url);
            }
            default: {
                String url = (String) obj;
                return ParkHomeGraphKt.openOneShotWebView(this.navController, url);
            }
        }
    }
}
