/*
 * Bundles two captured objects and an int into a two-argument function that receives a Composer
 * and a boxed Integer, then routes the call by kind to one of thirty composable functions. Cases 0
 * to 11, 13 and 18 return whatever their callee returns, and the remaining cases call a screen or
 * component function and return Unit. Each branch casts first and second2 to the types its callee
 * expects, so whoever constructs an instance must pair each kind with matching objects. No field
 * changes after construction, so one instance can be invoked repeatedly with the same captured
 * arguments.
 */
package androidx.compose.animation.core;

import androidx.compose.foundation.CanvasKt;
import androidx.compose.foundation.contextmenu.ContextMenuColors;
import androidx.compose.foundation.contextmenu.ContextMenuScope;
import androidx.compose.foundation.lazy.layout.LazyLayoutItemContentFactoryKt;
import androidx.compose.foundation.lazy.layout.LazyLayoutItemProvider;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalContext;
import androidx.compose.runtime.CompositionLocalKt;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.ProvidedValue;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.runtime.internal.ComposableLambdaNImpl;
import androidx.compose.runtime.retain.LocalRetainedValuesStoreKt;
import androidx.compose.runtime.retain.RetainedValuesStore;
import androidx.compose.runtime.saveable.SaveableStateHolder;
import androidx.compose.ui.Modifier;
import androidx.navigation.compose.DialogHostKt;
import androidx.navigation.compose.NavBackStackEntryProviderKt;

import com.alretra.android.checkout.screens.PaymentScreenKt;
import com.alretra.android.core.ui.components.DropDownKt;
import com.alretra.android.core.ui.components.WebViewScreenKt;
import com.alretra.android.core.ui.components.menu.MagicWandComponentKt;
import com.alretra.android.events.screens.EventCalendarScreenKt;
import com.alretra.android.events.screens.UpcomingEventListScreenKt;
import com.alretra.android.home.component.HomeAirshipBannerComponentKt;
import com.alretra.android.home.component.HomeAirshipFooterComponentKt;
import com.alretra.android.home.component.HomeBuyPassesComponentKt;
import com.alretra.android.home.component.HomeEventsComponentKt;
import com.alretra.android.home.component.HomeExploreParkComponentKt;
import com.alretra.android.home.component.HomeParkTimingComponentKt;
import com.alretra.android.home.component.HomeSelectParkComponentKt;
import com.alretra.android.home.component.HomeSignInComponentKt;
import com.alretra.android.landing.screens.MigrationScreenKt;
import com.alretra.android.landing.screens.SplashScreenKt;
import com.alretra.kmp.auth.presentation.migration.MigrationViewModel;
import com.alretra.kmp.auth.presentation.migration.model.MigrationState;
import com.alretra.kmp.auth.presentation.splash.SplashLoadingViewModel;
import com.alretra.kmp.checkout.presentation.payment.model.PaymentState;
import com.alretra.kmp.events.presentation.eventlist.model.EventUiModel;
import com.alretra.kmp.events.presentation.eventlist.model.ShowsAndEventsUiModel;
import com.alretra.kmp.events.presentation.eventlist.model.UpcomingEventState;
import com.alretra.kmp.home.presentation.eventcalendar.EventCalendarViewModel;
import com.alretra.kmp.home.presentation.parkhome.model.HomeExploreParkUIModel;
import com.alretra.kmp.home.presentation.parkhome.model.ParkHomeContent;

import java.util.Collection;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class n_2 implements Function2 {
    /**
     * First captured object. Depending on kind it holds a receiver such as a Transition, a list,
     * an array, a view model or a UI model.
     */
    public final /* synthetic */ Object first;
    /**
     * Branch selector. Values 0 to 28 pick explicit cases, and any other value, including a
     * negative one, falls through to the default SplashScreen call.
     */
    public final /* synthetic */ int kind;
    /**
     * Captured int. Most result-returning cases forward it unchanged, in a position that depends
     * on the callee, while the Unit cases set its lowest bit first.
     */
    public final /* synthetic */ int second;
    /**
     * Second captured object, usually a callback, a lambda impl, a colors object or a view model,
     * cast separately in each case.
     */
    public final /* synthetic */ Object second2;

    /**
     * Takes the int before the second object. Apart from the parameter order, it stores the same
     * four fields as the other constructor.
     */
    public /* synthetic */ n_2(Object obj, int i, Object obj2, int i2) {
        this.kind = i2;
        this.first = obj;
        this.second = i;
        this.second2 = obj2;
    }

    /**
     * Order-swapped twin of the first constructor that takes the int after the second object, so
     * new n_2(a, 3, b, 7) and new n_2(a, b, 3, 7) hold identical state.
     */
    public /* synthetic */ n_2(Object obj, Object obj2, int i, int i2) {
        this.kind = i2;
        this.first = obj;
        this.second2 = obj2;
        this.second = i;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // Unboxing happens before the switch, so a null or non-Integer second argument fails for
        // every kind, including kinds that never use intValue.
        int intValue = ((Integer) obj2).intValue();
        // Types are only checked by the casts here, so the constructor accepts a kind paired with
        // wrongly typed objects and the mismatch throws ClassCastException on invoke.
        switch (this.kind) {
            case 0:
                // Forwards the incoming int as the final argument and returns the callee's own
                // result, a pattern shared by cases 0 to 11 and 13.
                return Transition.a((Transition) this.first, this.second2, this.second, (Composer) obj, intValue);
            case 1:
                // Here the captured int comes first in the argument list and first is passed as
                // the Modifier, the reverse of most other cases.
                return CanvasKt.c(this.second, (Function1) this.second2, (Modifier) this.first, (Composer) obj, intValue);
            case 2:
                return ContextMenuScope.b((ContextMenuScope) this.first, (ContextMenuColors) this.second2, this.second, (Composer) obj, intValue);
            case 3:
                return LazyLayoutItemContentFactoryKt.b((LazyLayoutItemProvider) this.first, this.second, this.second2, (Composer) obj, intValue);
            case 4:
                return CompositionLocalKt.a((ProvidedValue) this.first, (Function2) this.second2, this.second, (Composer) obj, intValue);
            case 5:
                return CompositionLocalKt.c((ProvidedValue[]) this.first, (Function2) this.second2, this.second, (Composer) obj, intValue);
            case 6:
                return CompositionLocalKt.b((CompositionLocalContext) this.first, (Function2) this.second2, this.second, (Composer) obj, intValue);
            case 7:
                return ComposableLambdaImpl.o((ComposableLambdaImpl) this.first, this.second2, this.second, (Composer) obj, intValue);
            case 8:
                // The captured int goes between the array and the lambda impl rather than after
                // the second object.
                return ComposableLambdaNImpl.a((Object[]) this.first, this.second, (ComposableLambdaNImpl) this.second2, (Composer) obj, intValue);
            case 9:
                return LocalRetainedValuesStoreKt.a((RetainedValuesStore) this.first, (Function2) this.second2, this.second, (Composer) obj, intValue);
            case 10:
                // Requires first to be a List and second2 to be a Collection.
                return DialogHostKt.e((List) this.first, (Collection) this.second2, this.second, (Composer) obj, intValue);
            case 11:
                return NavBackStackEntryProviderKt.b((SaveableStateHolder) this.first, (Function2) this.second2, this.second, (Composer) obj, intValue);
            case 12:
                // Ignores the incoming int. The captured int, with bit 0 forced on, goes through
                // updateChangedFlags instead, so a stored 4 becomes 5 and a stored 5 stays 5.
                PaymentScreenKt.EmailAddressContent((PaymentState) this.first, (Function1) this.second2, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.second | 1));
                return Unit.INSTANCE;
            case 13:
                return DropDownKt.b((Function3) this.first, this.second2, this.second, (Composer) obj, intValue);
            case 14:
                WebViewScreenKt.WebViewScreen((String) this.first, (Function0) this.second2, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.second | 1));
                return Unit.INSTANCE;
            case 15:
                MagicWandComponentKt.MagicWandComponent((Function1) this.first, (MutableState) this.second2, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.second | 1));
                return Unit.INSTANCE;
            case 16:
                EventCalendarScreenKt.EventItem((ShowsAndEventsUiModel) this.first, (EventCalendarViewModel) this.second2, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.second | 1));
                return Unit.INSTANCE;
            case 17:
                EventCalendarScreenKt.EventCalendarScreen((EventCalendarViewModel) this.first, (Function0) this.second2, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.second | 1));
                return Unit.INSTANCE;
            case 18:
                // Unlike its Unit-returning neighbours, this case passes the captured int
                // unchanged, discards the incoming one and returns the callee's result.
                return UpcomingEventListScreenKt.b((UpcomingEventState) this.first, (Function0) this.second2, (Composer) obj, this.second);
            case 19:
                HomeAirshipBannerComponentKt.HomeAirshipBannerComponent((ParkHomeContent.AirshipBannerComponent) this.first, (Function0) this.second2, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.second | 1));
                return Unit.INSTANCE;
            case 20:
                HomeAirshipFooterComponentKt.HomeAirshipFooterComponent((ParkHomeContent.AirshipFooterComponent) this.first, (Function0) this.second2, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.second | 1));
                return Unit.INSTANCE;
            case 21:
                HomeBuyPassesComponentKt.HomeBuyPassesComponent((ParkHomeContent.BuyTicketsComponent) this.first, (Function0) this.second2, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.second | 1));
                return Unit.INSTANCE;
            case 22:
                // Cases 22 and 23 expect a one-argument Function1 in second2, where the other
                // component cases expect a Function0.
                HomeEventsComponentKt.FeaturedEventsItem((EventUiModel) this.first, (Function1) this.second2, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.second | 1));
                return Unit.INSTANCE;
            case 23:
                HomeExploreParkComponentKt.FeaturedParkItem((HomeExploreParkUIModel) this.first, (Function1) this.second2, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.second | 1));
                return Unit.INSTANCE;
            case 24:
                HomeParkTimingComponentKt.HomeParkTimingComponent((ParkHomeContent.ParkStatusComponent) this.first, (Function0) this.second2, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.second | 1));
                return Unit.INSTANCE;
            case 25:
                HomeSelectParkComponentKt.HomeSelectParkComponent((ParkHomeContent.SelectParkComponent) this.first, (Function0) this.second2, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.second | 1));
                return Unit.INSTANCE;
            case 26:
                HomeSignInComponentKt.HomeSignInComponent((ParkHomeContent.SignInComponent) this.first, (Function0) this.second2, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.second | 1));
                return Unit.INSTANCE;
            case 27:
                MigrationScreenKt.MigrationScreen((MigrationViewModel) this.first, (Function0) this.second2, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.second | 1));
                return Unit.INSTANCE;
            case 28:
                // Shares MigrationScreenKt with case 27 but expects a MigrationState in first
                // rather than a MigrationViewModel.
                MigrationScreenKt.MigrationContent((MigrationState) this.first, (Function0) this.second2, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.second | 1));
                return Unit.INSTANCE;
            // Reached by every kind outside 0 to 28, so any such value calls SplashScreen and
            // needs a SplashLoadingViewModel in first and a Function0 in second2.
            default:
                SplashScreenKt.SplashScreen((SplashLoadingViewModel) this.first, (Function0) this.second2, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.second | 1));
                return Unit.INSTANCE;
        }
    }
}
