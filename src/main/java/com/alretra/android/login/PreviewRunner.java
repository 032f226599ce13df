/*
 * Runs one of many Compose preview or content functions through a single Function2 taking a
 * Composer and an Integer; the function is chosen by an id fixed at construction, with twenty-nine
 * numbered cases and a default. Each invoke casts the first argument to Composer, unboxes and
 * discards the second, and calls the selected function with the stored change flags. Most branches
 * call their target directly with the flags ORed with 1 and normalized by updateChangedFlags, then
 * return Unit.INSTANCE. Ids 6, 9, 13, 17, 26, 27 and 28 instead call $lambda$0 helpers with the
 * raw flags and return the Unit those helpers give back.
 */
package com.alretra.android.login;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.alretra.android.profile.screens.AboutScreenKt;
import com.alretra.android.profile.screens.DeleteAccountBottomSheetKt;
import com.alretra.android.profile.screens.MyAccountUserProfileKt;
import com.alretra.android.profile.screens.ProfileEditWarningBottomSheetKt;
import com.alretra.android.profile.screens.SettingsAndHelpScreenKt;
import com.alretra.android.purchases.components.CompareBenefitsComponentKt;
import com.alretra.android.purchases.components.CompareSeasonPassesContentKt;
import com.alretra.android.purchases.components.PurchaseDetailsBottomSheetKt;
import com.alretra.android.purchases.components.PurchaseDetailsCardComponentKt;
import com.alretra.android.purchases.components.SUFLContentKt;
import com.alretra.android.purchases.components.SeasonPassesCardComponentKt;
import com.alretra.android.purchases.components.UpgradeAllBenefitComponentKt;
import com.alretra.android.purchases.screens.buyPasses.PurchaseDetailsScreenKt;
import com.alretra.android.purchases.screens.buyPasses.PurchaseDetailsSeasonPassesScreenKt;
import com.alretra.android.purchases.screens.upgradePasses.PassInformationScreenKt;
import com.alretra.android.purchases.screens.upgradePasses.PassSummaryScreenKt;
import com.alretra.android.purchases.screens.upgradePasses.UpgradeYourDailyTicketScreenKt;
import com.alretra.android.purchases.screens.upgradePasses.UpgradeYourVisitScreenKt;
import com.alretra.android.signup.SignupScreenKt;
import com.alretra.android.wallet.screens.PassDetailScreenKt;
import com.alretra.android.wallet.screens.WalletEmptyScreenKt;
import com.alretra.android.wallet.screens.dialogs.GeneratePassBottomSheetKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class PreviewRunner implements Function2 {
    public final int $id;
    public final int $$changed;

    /**
     * The constructor takes the flags first and the id second, the reverse of the field order.
     * Swapping the two arguments compiles but selects the wrong target and passes the wrong flags.
     */
    public PreviewRunner(int i, int i2) {
        this.$id = i2;
        this.$$changed = i;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // The result locals are shared across branches. This one holds id 17's result, the next
        // holds id 6's, previewWithUpdatedFlags$lambda$0 holds the results of ids 9, 13, 26 and
        // 27, and previewAlreTraPassUI$lambda$0 holds id 28's.
        Unit SUFLContentPreview$lambda$0;
        Unit previewSkipMigrationDialoge$lambda$0;
        Unit previewWithUpdatedFlags$lambda$0;
        Unit previewAlreTraPassUI$lambda$0;
        // There is no bounds check. Any id outside 0 to 28, negatives included, reaches the
        // default branch and renders the empty-cart previews.
        switch (this.$id) {
            case 0:
                ((Integer) obj2).intValue();
                // In every branch, the unboxing of the second argument only forces an exception
                // for a null or non-Integer value. Direct calls like this one pass the stored
                // flags with bit 1 set, so stored flags of 0 reach updateChangedFlags as 1.
                CreateNewPasswordContentKt.CreateNewPasswordPreview((Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1));
                return Unit.INSTANCE;
            case 1:
                ((Integer) obj2).intValue();
                EmailNotFoundContentKt.EmailNotFoundContentPreview((Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1));
                return Unit.INSTANCE;
            case 2:
                ((Integer) obj2).intValue();
                ForgetPasswordContentKt.ForgotPasswordContentPreview((Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1));
                return Unit.INSTANCE;
            case 3:
                ((Integer) obj2).intValue();
                ForgotPasswordEnterEmailContentKt.EmailInputContentPreview((Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1));
                return Unit.INSTANCE;
            case 4:
                ((Integer) obj2).intValue();
                LoginEmailContentKt.LoginEmailContentPreview((Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1));
                return Unit.INSTANCE;
            case 5:
                ((Integer) obj2).intValue();
                LoginPasswordContentKt.LoginPasswordContentPreview((Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1));
                return Unit.INSTANCE;
            case 6:
                ((Integer) obj2).intValue();
                // Helper variant: it receives the raw stored flags, neither ORed with 1 nor passed
                // through updateChangedFlags. The helper's own return value is returned instead of
                // Unit.INSTANCE.
                previewSkipMigrationDialoge$lambda$0 = SkipMigrationDialogeKt.previewSkipMigrationDialoge$lambda$0((Composer) obj, this.$$changed);
                return previewSkipMigrationDialoge$lambda$0;
            case 7:
                ((Integer) obj2).intValue();
                // Ids 7 to 11 call into the profile screens package, following the imports; the
                // login-package previews occupy ids 0 to 6.
                AboutScreenKt.AboutScreenPreview((Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1));
                return Unit.INSTANCE;
            case 8:
                ((Integer) obj2).intValue();
                DeleteAccountBottomSheetKt.DeleteAccountBottomSheetPreview((Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1));
                return Unit.INSTANCE;
            case 9:
                ((Integer) obj2).intValue();
                // The result of updateAccountScreenPreview$lambda$0 is stored in the shared
                // previewWithUpdatedFlags$lambda$0 local and returned at once, so reusing the
                // local in ids 13, 26 and 27 cannot mix results.
                previewWithUpdatedFlags$lambda$0 = MyAccountUserProfileKt.updateAccountScreenPreview$lambda$0((Composer) obj, this.$$changed);
                return previewWithUpdatedFlags$lambda$0;
            case 10:
                ((Integer) obj2).intValue();
                ProfileEditWarningBottomSheetKt.ProfileEditWarningBottomSheetPreview((Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1));
                return Unit.INSTANCE;
            case 11:
                ((Integer) obj2).intValue();
                // Id 11 calls VersionNumber, whose name does not mark it as a preview, with the
                // same direct-call flag handling as its neighbours.
                SettingsAndHelpScreenKt.VersionNumber((Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1));
                return Unit.INSTANCE;
            case 12:
                ((Integer) obj2).intValue();
                // Ids 12 to 25 call into the purchases components and screens packages. Within
                // that range, only id 13 uses a raw-flag helper.
                CompareBenefitsComponentKt.AllBenefitComponentNewPreview((Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1));
                return Unit.INSTANCE;
            case 13:
                ((Integer) obj2).intValue();
                previewWithUpdatedFlags$lambda$0 = CompareBenefitsComponentKt.updateBenefitDoubleCheckImage$lambda$0((Composer) obj, this.$$changed);
                return previewWithUpdatedFlags$lambda$0;
            case 14:
                ((Integer) obj2).intValue();
                CompareSeasonPassesContentKt.CompareSeasonPassesContentPreview((Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1));
                return Unit.INSTANCE;
            case 15:
                ((Integer) obj2).intValue();
                PurchaseDetailsBottomSheetKt.PurchaseDetailsBottomSheetComponentPreview((Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1));
                return Unit.INSTANCE;
            case 16:
                ((Integer) obj2).intValue();
                PurchaseDetailsCardComponentKt.PurchaseDetailsCardComponentPreview((Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1));
                return Unit.INSTANCE;
            case 17:
                ((Integer) obj2).intValue();
                // Like ids 6, 9, 13, 26, 27 and 28, this branch passes the raw flags and returns
                // the helper's Unit.
                SUFLContentPreview$lambda$0 = SUFLContentKt.SUFLContentPreview$lambda$0((Composer) obj, this.$$changed);
                return SUFLContentPreview$lambda$0;
            case 18:
                ((Integer) obj2).intValue();
                SeasonPassesCardComponentKt.SeasonPassesCardComponentPreview((Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1));
                return Unit.INSTANCE;
            case 19:
                ((Integer) obj2).intValue();
                UpgradeAllBenefitComponentKt.UpgradeAllBenefitComponentPreview((Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1));
                return Unit.INSTANCE;
            case 20:
                ((Integer) obj2).intValue();
                PurchaseDetailsScreenKt.PreviewCompose((Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1));
                return Unit.INSTANCE;
            case 21:
                ((Integer) obj2).intValue();
                PurchaseDetailsSeasonPassesScreenKt.PurchaseDetailsSeasonPassContentPreview((Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1));
                return Unit.INSTANCE;
            case 22:
                ((Integer) obj2).intValue();
                PassInformationScreenKt.PassInformationScreenPreview((Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1));
                return Unit.INSTANCE;
            case 23:
                ((Integer) obj2).intValue();
                PassSummaryScreenKt.UpdatePassSummaryPreview((Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1));
                return Unit.INSTANCE;
            case 24:
                ((Integer) obj2).intValue();
                UpgradeYourDailyTicketScreenKt.UpgradeYourDailyTicketScreenPreview((Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1));
                return Unit.INSTANCE;
            case 25:
                ((Integer) obj2).intValue();
                UpgradeYourVisitScreenKt.UpgradeYourVisitScreenPreview((Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1));
                return Unit.INSTANCE;
            case 26:
                ((Integer) obj2).intValue();
                // Id 26 is the only signup entry. Its helper also receives the unmodified flags.
                previewWithUpdatedFlags$lambda$0 = SignupScreenKt.SignupScreenPreview$lambda$0((Composer) obj, this.$$changed);
                return previewWithUpdatedFlags$lambda$0;
            case 27:
                ((Integer) obj2).intValue();
                // Ids 27 and 28 call helpers with the same name, previewAlreTraPassUI$lambda$0,
                // but from different classes. Keep the class prefix when editing either case.
                previewWithUpdatedFlags$lambda$0 = PassDetailScreenKt.previewAlreTraPassUI$lambda$0((Composer) obj, this.$$changed);
                return previewWithUpdatedFlags$lambda$0;
            case 28:
                ((Integer) obj2).intValue();
                previewAlreTraPassUI$lambda$0 = WalletEmptyScreenKt.previewAlreTraPassUI$lambda$0((Composer) obj, this.$$changed);
                return previewAlreTraPassUI$lambda$0;
            default:
                ((Integer) obj2).intValue();
                // The default branch serves id 29 and any other unmatched id, using the
                // direct-call flag handling.
                GeneratePassBottomSheetKt.DisplayEmptyCartPreviews((Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1));
                return Unit.INSTANCE;
        }
    }
}
