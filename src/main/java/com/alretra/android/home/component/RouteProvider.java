/*
 * Maps an integer index to a lazily produced value. On each invoke, the index chosen at
 * construction selects one supplier: Unit, serializer factories for the home, I-want-to, park
 * selection and landing destinations, or static accessors on the park home, select park and
 * landing singleton holders. No state is shared or changed, and the same index always performs the
 * same call. The return type is Object, so callers must cast to whatever their index produces.
 */
package com.alretra.android.home.component;

import com.alretra.android.home.navigation.HomeDestination;
import com.alretra.android.home.navigation.IWantToDestination;
import com.alretra.android.home.screens.ComposableSingletons$ParkHomeScreenKt;
import com.alretra.android.home.screens.ComposableSingletons$SelectParkScreenKt;
import com.alretra.android.landing.navigation.ComposableSingletons$ForceParkSelectionDestinationKt;
import com.alretra.android.landing.navigation.ForceParkSelectionDestination;
import com.alretra.android.landing.navigation.LandingDestination;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class RouteProvider implements Function0 {
    /**
     * Meaningful range is 0 to 28 for the listed cases; any other value, negative or larger, takes
     * the default branch and yields the landing Placeholder serializer.
     */
    public final int routeIndex;

    public RouteProvider(int routeIndex) {
        this.routeIndex = routeIndex;
    }

    @Override
    public final Object invoke() {
        switch (this.routeIndex) {
            // Indices 0, 1, 22 and 23 return Unit.INSTANCE directly without calling anything.
            case 0:
                return Unit.INSTANCE;
            case 1:
                return Unit.INSTANCE;
            // Indices 2 to 5 obtain serializers from the home and I-want-to destination classes;
            // index 2 alone uses createSealedSerializer, while the others use createSerializer.
            case 2:
                return HomeDestination.createSealedSerializer();
            case 3:
                return HomeDestination.NotificationList.createSerializer();
            case 4:
                return IWantToDestination.createSerializer();
            case 5:
                return IWantToDestination.IWantTo.createSerializer();
            // Indices 6 to 20 return whatever the park home screen's static accessors return, and
            // index 21 returns the value of the select park screen's accessor.
            case 6:
                return ComposableSingletons$ParkHomeScreenKt.onRefresh();
            case 7:
                return ComposableSingletons$ParkHomeScreenKt.onMapClick();
            case 8:
                return ComposableSingletons$ParkHomeScreenKt.onDismiss();
            case 9:
                return ComposableSingletons$ParkHomeScreenKt.onLoginClick();
            case 10:
                return ComposableSingletons$ParkHomeScreenKt.onBackClick();
            case 11:
                return ComposableSingletons$ParkHomeScreenKt.onMenuOpen();
            case 12:
                return ComposableSingletons$ParkHomeScreenKt.onSettingsClick();
            case 13:
                return ComposableSingletons$ParkHomeScreenKt.onScrollToTop();
            case 14:
                return ComposableSingletons$ParkHomeScreenKt.onCloseClick();
            case 15:
                return ComposableSingletons$ParkHomeScreenKt.onShareClick();
            case 16:
                return ComposableSingletons$ParkHomeScreenKt.onFilterClick();
            case 17:
                return ComposableSingletons$ParkHomeScreenKt.onSecondaryAction();
            case 18:
                return ComposableSingletons$ParkHomeScreenKt.onPrimaryAction();
            case 19:
                return ComposableSingletons$ParkHomeScreenKt.onHelpClick();
            case 20:
                return ComposableSingletons$ParkHomeScreenKt.onTicketsClick();
            case 21:
                return ComposableSingletons$SelectParkScreenKt.selectParkAction();
            case 22:
                return Unit.INSTANCE;
            case 23:
                return Unit.INSTANCE;
            case 24:
                // Index 24 returns the force park selection holder's noOp value; indices 25 to 28
                // and the default return serializers for the force park selection and landing
                // destinations.
                return ComposableSingletons$ForceParkSelectionDestinationKt.noOp();
            case 25:
                return ForceParkSelectionDestination.createSerializer();
            case 26:
                return ForceParkSelectionDestination.HomeParkUpdate.createSerializer();
            case 27:
                return LandingDestination.createSerializer();
            case 28:
                return LandingDestination.Migration.createSerializer();
            // Example: new RouteProvider(28).invoke() returns
            // LandingDestination.Migration.createSerializer(), while new
            // RouteProvider(29).invoke() falls through to here and returns the Placeholder
            // serializer.
            default:
                return LandingDestination.Placeholder.createSerializer();
        }
    }
}
