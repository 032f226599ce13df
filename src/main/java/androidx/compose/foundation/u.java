/*
 * Packs up to three captured objects, an int and a kind selector into one Function2, so that a
 * composer and an Integer flags value supplied later can be forwarded to one of thirty call
 * targets. Each constructor fills the same final fields c, d, e and b in its own order. invoke
 * reads them back with casts chosen by a, so the kind and the stored types must agree, or a
 * ClassCastException is thrown only when invoke runs. No field changes after construction, so one
 * instance can be invoked repeatedly with the same captured values.
 */
package androidx.compose.foundation;

import android.view.View;

import androidx.compose.foundation.layout.BoxScope;
import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.foundation.text.contextmenu.data.TextContextMenuSession;
import androidx.compose.foundation.text.contextmenu.internal.DefaultTextContextMenuDropdownProvider_androidKt;
import androidx.compose.foundation.text.contextmenu.provider.BasicTextContextMenuProviderKt;
import androidx.compose.foundation.text.contextmenu.provider.TextContextMenuDataProvider;
import androidx.compose.foundation.text.selection.AndroidSelectionHandles_androidKt;
import androidx.compose.foundation.text.selection.OffsetProvider;
import androidx.compose.material.AlertDialogKt;
import androidx.compose.material.BackdropScaffoldKt;
import androidx.compose.material.BackdropValue;
import androidx.compose.material3.ExposedDropdownMenu_androidKt;
import androidx.compose.material3.MenuDefaults;
import androidx.compose.material3.MenuKt;
import androidx.compose.material3.SegmentedButtonKt;
import androidx.compose.material3.TimePickerDialogDefaults;
import androidx.compose.material3.TimePickerDialogKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ProvidableCompositionLocal;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.runtime.retain.RetainedValuesStoreRegistry;
import androidx.compose.runtime.saveable.SaveableStateHolder;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.unit.Density;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.compose.LifecycleEffectKt;
import androidx.lifecycle.compose.LifecycleResumePauseEffectScope;
import androidx.lifecycle.compose.LifecycleStartStopEffectScope;
import androidx.navigation.NavBackStackEntry;
import androidx.navigation.compose.NavBackStackEntryProviderKt;

import com.alretra.android.checkout.screens.OrderSummeryScreenKt;
import com.alretra.android.checkout.screens.PaymentScreenKt;
import com.alretra.android.core.ui.components.ActivatePassBottomSheetKt;
import com.alretra.android.core.ui.components.SFTabRowKt;
import com.alretra.android.core.ui.components.menu.Menu;
import com.alretra.android.core.ui.components.menu.MenuComponentKt;
import com.alretra.android.events.screens.EventDetailsScreenKt;
import com.alretra.android.events.screens.ShowsDetailsScreenKt;
import com.alretra.android.explore.components.CategorySelectionKt;
import com.alretra.android.explore.screens.advancedfilter.PoiAdvancedFilterContentKt;
import com.alretra.android.home.component.FeaturedProductsComponentKt;
import com.alretra.android.home.component.HomeEventsComponentKt;
import com.alretra.android.home.component.HomeExploreParkComponentKt;
import com.alretra.android.landing.screens.ForceParkSelectionScreenKt;
import com.alretra.kmp.checkout.presentation.payment.model.PaymentState;
import com.alretra.kmp.core.domain.checkout.model.shoppingcart.ProductPriceValue;
import com.alretra.kmp.core.domain.wallet.model.PaymentCard;
import com.alretra.kmp.core.ui.presentation.app.model.AppState;
import com.alretra.kmp.events.presentation.eventDetails.EventDetailsViewModel;
import com.alretra.kmp.home.presentation.parkhome.model.ParkHomeContent;
import com.alretra.kmp.profile.presentation.forceparkselection.ForceParkSelectionViewModel;
import com.alretra.kmp.shows.presentation.showdetail.ShowDetailsViewModel;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.functions.Function5;

public final class u implements Function2 {
    // Selects which lambda body invoke runs
    public final int a;
    /**
     * First captured value, whose type depends on a: for example a Modifier for kinds 0 and 8, and
     * a view model for kinds 22 and 23.
     */
    public final Object c;
    /**
     * Second captured value. Kinds 8, 10, 19, 22, 23 and 28 pass it to the callee out of c, d, e
     * order, so the cast in each case, not the field order, defines what it must hold.
     */
    public final Object d;
    /**
     * Third captured value. Kind 12 forwards it uncast; every other kind casts it to a concrete
     * type such as Function0, Function1 or Function2.
     */
    public final Object e;
    /**
     * Captured int forwarded to each callee. Kinds 0–13 and 16 pass it beside the unboxed
     * invoke-time flags. Kinds 14, 15 and 18 pass it as the only int. Kinds 17 and 19 onward pass
     * updateChangedFlags(b | 1) instead.
     */
    public final int b;

    /**
     * General constructor: stores first, second and third in c, d and e in that order. It suits
     * any kind whose case reads c, d and e with the types the caller supplies.
     */
    public u(int changed, int kind, Object first, Object second, Object third) {
        this.a = kind;
        this.c = first;
        this.d = second;
        this.e = third;
        this.b = changed;
    }

    /**
     * Casts composer to Composer and, where a case reads it, unboxes changed as an Integer; a null
     * or non-Integer there throws. Kinds 0–16 and 18 return the callee's result, while 17 and 19
     * onward return Unit.INSTANCE after the call.
     */
    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composer, Object changed) {
        switch (this.a) {
            case 0:
                return CanvasKt.a((Modifier) this.c, (String) this.d, (Function1) this.e, this.b, (Composer) composer, ((Integer) changed).intValue());
            case 1:
                return DefaultTextContextMenuDropdownProvider_androidKt.d((TextContextMenuSession) this.c, (TextContextMenuDataProvider) this.d, (Function0) this.e, this.b, (Composer) composer, ((Integer) changed).intValue());
            case 2:
                return BasicTextContextMenuProviderKt.f((ProvidableCompositionLocal) this.c, (Function5) this.d, (Function2) this.e, this.b, (Composer) composer, ((Integer) changed).intValue());
            case 3:
                return AndroidSelectionHandles_androidKt.c((OffsetProvider) this.c, (Alignment) this.d, (Function2) this.e, this.b, (Composer) composer, ((Integer) changed).intValue());
            case 4:
                return AlertDialogKt.e((ColumnScope) this.c, (Function2) this.d, (Function2) this.e, this.b, (Composer) composer, ((Integer) changed).intValue());
            case 5:
                return BackdropScaffoldKt.a((BackdropValue) this.c, (Function2) this.d, (Function2) this.e, this.b, (Composer) composer, ((Integer) changed).intValue());
            case 6:
                return ExposedDropdownMenu_androidKt.c((View) this.c, (Density) this.d, (Function0) this.e, this.b, (Composer) composer, ((Integer) changed).intValue());
            case 7:
                return MenuDefaults.a((MenuDefaults) this.c, (Function2) this.d, (Function2) this.e, this.b, (Composer) composer, ((Integer) changed).intValue());
            case 8:
                // d is passed before c, matching the kind-8 constructor, which stores the first
                // Function2 in d and the Modifier in c.
                return MenuKt.o((Function2) this.d, (Modifier) this.c, (Function2) this.e, this.b, (Composer) composer, ((Integer) changed).intValue());
            case 9:
                return SegmentedButtonKt.d((Function2) this.c, (Function2) this.d, (PaddingValues) this.e, this.b, (Composer) composer, ((Integer) changed).intValue());
            case 10:
                // The argument order e, c, b, d mirrors the kind-10 constructor's parameter order:
                // action, modifier, changed, text.
                return TimePickerDialogDefaults.d((Function0) this.e, (Modifier) this.c, this.b, (String) this.d, (Composer) composer, ((Integer) changed).intValue());
            case 11:
                return TimePickerDialogKt.g((Function2) this.c, (Function2) this.d, (Function3) this.e, this.b, (Composer) composer, ((Integer) changed).intValue());
            case 12:
                // d and e are passed as plain Objects, so any value types fit this kind.
                return ComposableLambdaImpl.l((ComposableLambdaImpl) this.c, this.d, this.e, this.b, (Composer) composer, ((Integer) changed).intValue());
            case 13:
                return RetainedValuesStoreRegistry.b((RetainedValuesStoreRegistry) this.c, this.d, (Function2) this.e, this.b, (Composer) composer, ((Integer) changed).intValue());
            case 14:
                // Kinds 14 and 15 pass b as the trailing int and never unbox changed, so the
                // invoke-time flags are unused here.
                return LifecycleEffectKt.b((LifecycleOwner) this.c, (LifecycleStartStopEffectScope) this.d, (Function1) this.e, (Composer) composer, this.b);
            case 15:
                return LifecycleEffectKt.a((LifecycleOwner) this.c, (LifecycleResumePauseEffectScope) this.d, (Function1) this.e, (Composer) composer, this.b);
            case 16:
                return NavBackStackEntryProviderKt.c((NavBackStackEntry) this.c, (SaveableStateHolder) this.d, (Function2) this.e, this.b, (Composer) composer, ((Integer) changed).intValue());
            case 17:
                // b | 1 sets the lowest bit before updateChangedFlags. For example, b = 6 becomes
                // 7, while b = 7 stays 7.
                OrderSummeryScreenKt.OrderPriceContent((ProductPriceValue) this.c, (ProductPriceValue) this.d, (ProductPriceValue) this.e, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(this.b | 1));
                return Unit.INSTANCE;
            case 18:
                // Passes b unchanged and ignores changed, like kinds 14 and 15.
                return PaymentScreenKt.MaskedCardContent$lambda$41$lambda$40$lambda$39((PaymentCard) this.c, (PaymentState) this.d, (Function1) this.e, (Composer) composer, this.b);
            case 19:
                // Arguments come from d, e and c, matching the kind-19 constructor, which stores
                // text in d, callback in e and action in c.
                ActivatePassBottomSheetKt.ActivatePassBottomSheet((String) this.d, (Function1) this.e, (Function0) this.c, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(this.b | 1));
                return Unit.INSTANCE;
            case 20:
                SFTabRowKt.SFTabRow((List) this.c, (String) this.d, (Function1) this.e, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(this.b | 1));
                return Unit.INSTANCE;
            case 21:
                MenuComponentKt.MenuItems((AppState) this.c, (Menu) this.d, (Function1) this.e, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(this.b | 1));
                return Unit.INSTANCE;
            case 22:
                // d holds the Function0 and e the Function1, the layout that the (first, callback,
                // action, changed, kind) constructor produces.
                EventDetailsScreenKt.EventDetailsScreen((EventDetailsViewModel) this.c, (Function1) this.e, (Function0) this.d, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(this.b | 1));
                return Unit.INSTANCE;
            case 23:
                ShowsDetailsScreenKt.ShowsDetailsScreen((ShowDetailsViewModel) this.c, (Function1) this.e, (Function0) this.d, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(this.b | 1));
                return Unit.INSTANCE;
            case 24:
                CategorySelectionKt.CategorySelection((List) this.c, (List) this.d, (Function1) this.e, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(this.b | 1));
                return Unit.INSTANCE;
            case 25:
                PoiAdvancedFilterContentKt.FilterCTAButton((BoxScope) this.c, (Function0) this.d, (Function0) this.e, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(this.b | 1));
                return Unit.INSTANCE;
            case 26:
                FeaturedProductsComponentKt.FeaturedProductsComponent((ParkHomeContent.FeaturedProductsComponent) this.c, (Function0) this.d, (Function1) this.e, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(this.b | 1));
                return Unit.INSTANCE;
            case 27:
                HomeEventsComponentKt.HomeEventsComponent((ParkHomeContent.FeaturedEventsComponent) this.c, (Function0) this.d, (Function1) this.e, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(this.b | 1));
                return Unit.INSTANCE;
            case 28:
                // As in kinds 22 and 23, e goes before d here, unlike kinds 26 and 27, which pass
                // d first.
                HomeExploreParkComponentKt.HomeExploreParkComponent((ParkHomeContent.ExploreParkComponent) this.c, (Function1) this.e, (Function0) this.d, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(this.b | 1));
                return Unit.INSTANCE;
            // The default branch covers 29 and any other value not listed, so an unexpected kind
            // runs ForceParkSelectionScreen rather than failing at the switch.
            default:
                ForceParkSelectionScreenKt.ForceParkSelectionScreen((Function2) this.c, (ForceParkSelectionViewModel) this.d, (Function0) this.e, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(this.b | 1));
                return Unit.INSTANCE;
        }
    }

    /**
     * Stores callback in e and action in d. This matches kinds that read e as Function1 and d as
     * Function0, such as 22, 23 and 26–28; a kind whose case casts these fields differently throws
     * when invoke runs.
     */
    public u(Object first, Function1 callback, Function0 action, int changed, int kind) {
        this.a = kind;
        this.c = first;
        this.e = callback;
        this.d = action;
        this.b = changed;
    }

    /**
     * Fixes kind 19. Text goes to d, callback to e and action to c, exactly the slots that case 19
     * reads.
     */
    public u(String text, Function1 callback, Function0 action, int changed) {
        this.a = 19;
        this.d = text;
        this.e = callback;
        this.c = action;
        this.b = changed;
    }

    /**
     * Fixes kind 10. Action goes to e, modifier to c and text to d, which case 10 passes back as
     * e, c, b, d.
     */
    public u(Function0 action, Modifier modifier, int changed, String text) {
        this.a = 10;
        this.e = action;
        this.c = modifier;
        this.b = changed;
        this.d = text;
    }

    /**
     * Fixes kind 8. Content goes to d and the modifier to c, because case 8 passes d first and c
     * second.
     */
    public u(Function2 content, Modifier modifier, Function2 secondContent, int changed) {
        this.a = 8;
        this.d = content;
        this.c = modifier;
        this.e = secondContent;
        this.b = changed;
    }
}
