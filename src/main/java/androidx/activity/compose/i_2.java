/*
 * Function2 taking a Composer and an Integer that re-invokes one of thirteen branches, each
 * calling a composable with the single captured Function0, chosen by field a. Every branch except
 * kind 4 sets bit 0 of the captured changed mask through updateChangedFlags before the call and
 * returns Unit; kind 4 passes c unchanged and returns whatever its callee returns. Any kind above
 * 11, or a negative one, reaches the default branch.
 */
package androidx.activity.compose;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.alretra.android.checkout.screens.PassInfoSummaryKt;
import com.alretra.android.core.ui.components.permissions.CameraPermissionHandlerKt;
import com.alretra.android.events.screens.UpcomingEventListScreenKt;
import com.alretra.android.explore.components.DisplayCloseIconKt;
import com.alretra.android.explore.components.DisplayNavigateViewKt;
import com.alretra.android.landing.component.AppUpdateDialogKt;
import com.alretra.android.landing.forceupdate.ForceUpdateScreenKt;
import com.alretra.android.login.SkipMigrationDialogeKt;
import com.alretra.android.profile.screens.SettingsAndHelpScreenKt;
import com.alretra.android.wallet.screens.dialogs.PassIDLookupPostFailDialogKt;
import com.alretra.android.wallet.screens.scanner.BottomSheetPassIdLookupSheetKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class i_2 implements Function2 {

    public final int a;

    public final int c;
    public final Function0 b;

    /**
     * Argument order differs from field order: changed goes to c, kind to a, content to b.
     */
    public i_2(int changed, int kind, Function0 content) {
        this.a = kind;
        this.b = content;
        this.c = changed;
    }

    @Override
    public final Object invoke(Object value1, Object value2) {
        int i = a;
        Function0 content = this.b;
        // Both arguments are cast before the switch, so a wrong type fails in every branch; a null
        // second argument throws when unboxed in every branch except kind 4, which never unboxes
        // it.
        Composer composer = (Composer) value1;
        Integer intValue = (Integer) value2;
        switch (i) {
            case 0: {
                intValue.intValue();
                // c | 1 sets the lowest bit, for example c = 0 gives 1 and c = 4 gives 5, before
                // updateChangedFlags adjusts the mask for the callee.
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(c | 1);
                ReportDrawnKt.ReportDrawnWhen(content, composer, updateChangedFlags);
                return Unit.INSTANCE;
            }
            case 1: {
                intValue.intValue();
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(c | 1);
                // Kinds 0 and 1 make the same call with the same arguments, so either value
                // reaches ReportDrawnWhen.
                ReportDrawnKt.ReportDrawnWhen(content, composer, updateChangedFlags);
                return Unit.INSTANCE;
            }
            case 2: {
                intValue.intValue();
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(c | 1);
                // Each remaining numbered case has the same shape and differs only in which
                // composable receives content.
                PassInfoSummaryKt.PassInfoSummary(content, composer, updateChangedFlags);
                return Unit.INSTANCE;
            }
            case 3: {
                intValue.intValue();
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(c | 1);
                CameraPermissionHandlerKt.CameraPermissionHandler(content, composer, updateChangedFlags);
                return Unit.INSTANCE;
            }
            case 4:
                // This branch skips both the unboxing and the flag update: c goes through as is
                // and the callee's return value is passed back instead of Unit.
                return UpcomingEventListScreenKt.displayViewMore(content, composer, c);
            case 5: {
                intValue.intValue();
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(c | 1);
                DisplayCloseIconKt.DisplayCloseIcon(content, composer, updateChangedFlags);
                return Unit.INSTANCE;
            }
            case 6: {
                intValue.intValue();
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(c | 1);
                DisplayNavigateViewKt.DisplayNavigateView(content, composer, updateChangedFlags);
                return Unit.INSTANCE;
            }
            case 7: {
                intValue.intValue();
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(c | 1);
                SkipMigrationDialogeKt.SheetContent(content, composer, updateChangedFlags);
                return Unit.INSTANCE;
            }
            case 8: {
                intValue.intValue();
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(c | 1);
                SettingsAndHelpScreenKt.SignOutButton(content, composer, updateChangedFlags);
                return Unit.INSTANCE;
            }
            case 9: {
                intValue.intValue();
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(c | 1);
                PassIDLookupPostFailDialogKt.ClickableAnnotatedText(content, composer, updateChangedFlags);
                return Unit.INSTANCE;
            }
            case 10: {
                intValue.intValue();
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(c | 1);
                BottomSheetPassIdLookupSheetKt.InfoCard(content, composer, updateChangedFlags);
                return Unit.INSTANCE;
            }
            case 11: {
                intValue.intValue();
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(c | 1);
                AppUpdateDialogKt.AppUpdateDialog(content, composer, updateChangedFlags);
                return Unit.INSTANCE;
            }
            default: {
                intValue.intValue();
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(c | 1);
                // Default branch: every kind not matched above, including negatives and any value
                // from 12 upward, renders ForceUpdateScreen.
                ForceUpdateScreenKt.ForceUpdateScreen(content, composer, updateChangedFlags);
                return Unit.INSTANCE;
            }
        }
    }
}
