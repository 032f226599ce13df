/*
 * Packs many unrelated three-argument functions into one Function3 class, and the int given to the
 * constructor picks which body runs. invoke casts its three Object arguments to the types the
 * chosen case expects and returns whatever that call returns. Kind 0 builds a
 * DualSurfaceProcessor. The other kinds forward to Compose layout helpers, a runtime operation,
 * image content and app screen content. Because kind is fixed at construction, one instance always
 * runs the same case.
 */
package androidx.camera.core.processing.concurrent;

import androidx.camera.core.CompositionSettings;
import androidx.camera.core.DynamicRange;
import androidx.compose.foundation.contextmenu.ComposableSingletons$ContextMenuUiKt;
import androidx.compose.foundation.contextmenu.ContextMenuColors;
import androidx.compose.foundation.layout.BoxScope;
import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.foundation.layout.RowScope;
import androidx.compose.material3.SliderState;
import androidx.compose.material3.TabIndicatorScope;
import androidx.compose.material3.internal.AccessibilityUtilKt;
import androidx.compose.runtime.Applier;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RememberManager;
import androidx.compose.runtime.SlotWriter;
import androidx.compose.runtime.changelist.Operation;
import androidx.compose.ui.layout.Measurable;
import androidx.compose.ui.layout.MeasureScope;
import androidx.compose.ui.unit.Constraints;

import coil3.compose.ComposableSingletons$SubcomposeAsyncImageKt;
import coil3.compose.SubcomposeAsyncImageScope;

import com.alretra.android.checkout.screens.ComposableSingletons$OrderSummeryScreenKt;
import com.alretra.android.checkout.screens.ComposableSingletons$PassInfoSummaryKt;
import com.alretra.android.checkout.screens.ComposableSingletons$PaymentScreenKt;
import com.alretra.android.checkout.screens.ComposableSingletons$SeasonPassScreenKt;
import com.alretra.android.core.ui.components.ComposableSingletons$AlertDialogKt;
import com.alretra.android.core.ui.components.ComposableSingletons$AppToolbarKt;
import com.alretra.android.core.ui.components.ComposableSingletons$CollapsingToolbarScreenKt;
import com.alretra.android.core.ui.components.ComposableSingletons$HomeToolbarKt;
import com.alretra.android.core.ui.components.ComposableSingletons$RoundedChipKt;
import com.alretra.android.core.ui.components.ComposableSingletons$SFSliderKt;
import com.alretra.android.core.ui.components.ComposableSingletons$SFTabRowKt;
import com.alretra.kmp.checkout.presentation.orderSummery.model.CartItemUI;

import kotlin.jvm.functions.Function3;

public final class ComposableLambdaInvoker implements Function3 {
    public final int kind;

    public ComposableLambdaInvoker(int i) {
        this.kind = i;
    }

    @Override // kotlin.jvm.functions.Function3
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        // kind selects which of the merged lambda bodies runs
        switch (this.kind) {
            case 0:
                // For kind 0 the dynamic range comes first, then the two CompositionSettings,
                // passed in that same order to the DualSurfaceProcessor constructor.
                return new DualSurfaceProcessor((DynamicRange) obj, (CompositionSettings) obj2, (CompositionSettings) obj3);
            case 1:
                // Most kinds from here on take a scope or state object, then a Composer, then an
                // Integer, the shape Compose uses for composable lambda content.
                return ComposableSingletons$ContextMenuUiKt.a((ContextMenuColors) obj, (Composer) obj2, (Integer) obj3);
            case 2:
                // Kinds 2 and 3 share one argument shape, a MeasureScope, a Measurable and
                // Constraints, as a layout measure block receives, and differ only in which
                // AccessibilityUtilKt function runs.
                return AccessibilityUtilKt.b((MeasureScope) obj, (Measurable) obj2, (Constraints) obj3);
            case 3:
                return AccessibilityUtilKt.d((MeasureScope) obj, (Measurable) obj2, (Constraints) obj3);
            case 4:
                // Kind 4 takes an Applier, a SlotWriter and a RememberManager, the arguments a
                // Compose change-list operation runs against.
                return Operation.TestOperation.a((Applier) obj, (SlotWriter) obj2, (RememberManager) obj3);
            case 5:
                return ComposableSingletons$SubcomposeAsyncImageKt.a((SubcomposeAsyncImageScope) obj, (Composer) obj2, (Integer) obj3);
            case 6:
                // Kind 6 is the only case whose first two arguments are app data, a Boolean and a
                // CartItemUI, with an Integer last.
                return ComposableSingletons$OrderSummeryScreenKt.e((Boolean) obj, (CartItemUI) obj2, (Integer) obj3);
            case 7:
                return ComposableSingletons$PassInfoSummaryKt.a((ColumnScope) obj, (Composer) obj2, (Integer) obj3);
            case 8:
                return ComposableSingletons$PassInfoSummaryKt.b((BoxScope) obj, (Composer) obj2, (Integer) obj3);
            case 9:
                return ComposableSingletons$PaymentScreenKt.c((ColumnScope) obj, (Composer) obj2, (Integer) obj3);
            case 10:
                // Kinds 10 to 15 all call the same season pass screen holder; 10 and 11 take a
                // ColumnScope while 12 to 15 take a RowScope, so passing the wrong scope throws
                // ClassCastException.
                return ComposableSingletons$SeasonPassScreenKt.k((ColumnScope) obj, (Composer) obj2, (Integer) obj3);
            case 11:
                return ComposableSingletons$SeasonPassScreenKt.j((ColumnScope) obj, (Composer) obj2, (Integer) obj3);
            case 12:
                return ComposableSingletons$SeasonPassScreenKt.i((RowScope) obj, (Composer) obj2, (Integer) obj3);
            case 13:
                return ComposableSingletons$SeasonPassScreenKt.a((RowScope) obj, (Composer) obj2, (Integer) obj3);
            case 14:
                return ComposableSingletons$SeasonPassScreenKt.g((RowScope) obj, (Composer) obj2, (Integer) obj3);
            case 15:
                return ComposableSingletons$SeasonPassScreenKt.f((RowScope) obj, (Composer) obj2, (Integer) obj3);
            case 16:
                // Kinds 16 to 23 forward to shared UI component holders for dialogs, toolbars and
                // chips, each cast to the scope type its content takes.
                return ComposableSingletons$AlertDialogKt.j((RowScope) obj, (Composer) obj2, (Integer) obj3);
            case 17:
                return ComposableSingletons$AlertDialogKt.h((RowScope) obj, (Composer) obj2, (Integer) obj3);
            case 18:
                return ComposableSingletons$AppToolbarKt.h((RowScope) obj, (Composer) obj2, (Integer) obj3);
            case 19:
                return ComposableSingletons$CollapsingToolbarScreenKt.a((BoxScope) obj, (Composer) obj2, (Integer) obj3);
            case 20:
                return ComposableSingletons$CollapsingToolbarScreenKt.f((BoxScope) obj, (Composer) obj2, (Integer) obj3);
            case 21:
                return ComposableSingletons$HomeToolbarKt.a((RowScope) obj, (Composer) obj2, (Integer) obj3);
            case 22:
                return ComposableSingletons$HomeToolbarKt.d((RowScope) obj, (Composer) obj2, (Integer) obj3);
            case 23:
                return ComposableSingletons$RoundedChipKt.a((BoxScope) obj, (Composer) obj2, (Integer) obj3);
            case 24:
                // Kinds 24 to 27 share the argument types SliderState, Composer and Integer, and
                // differ only in the function called.
                return ComposableSingletons$SFSliderKt.a((SliderState) obj, (Composer) obj2, (Integer) obj3);
            case 25:
                return ComposableSingletons$SFSliderKt.e((SliderState) obj, (Composer) obj2, (Integer) obj3);
            case 26:
                return ComposableSingletons$SFSliderKt.h((SliderState) obj, (Composer) obj2, (Integer) obj3);
            case 27:
                return ComposableSingletons$SFSliderKt.b((SliderState) obj, (Composer) obj2, (Integer) obj3);
            // The default branch handles kind 28 and also any unlisted value, negative ones
            // included, so an out-of-range kind runs the tab indicator content instead of failing.
            default:
                return ComposableSingletons$SFTabRowKt.c((TabIndicatorScope) obj, (Composer) obj2, (Integer) obj3);
        }
    }
}
