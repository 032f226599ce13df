/*
 * Runs one of 30 composable bodies, chosen by the integer kind fixed at construction, through the
 * two-argument invoke of Function2. For every kind except 23, invoke casts the first argument to
 * Composer and the second to Int, forwards both to the chosen target, and returns that target's
 * result as Any?. Kind 23 instead casts to Int and String and returns Unit. A null or wrongly
 * typed argument makes the cast throw before any target runs. Any kind not matched by 0 to 28,
 * such as -1 or 29, falls through to SUFLContentPreviewSelected.
 */
package com.alretra.android.landing.screens

import androidx.compose.runtime.Composer
import com.alretra.android.login.`ComposableSingletons$CreateNewPasswordContentKt`
import com.alretra.android.login.`ComposableSingletons$EmailNotFoundContentKt`
import com.alretra.android.login.`ComposableSingletons$ForgetPasswordContentKt`
import com.alretra.android.login.`ComposableSingletons$ForgotPasswordEnterEmailContentKt`
import com.alretra.android.login.`ComposableSingletons$LoginEmailContentKt`
import com.alretra.android.login.`ComposableSingletons$LoginPasswordContentKt`
import com.alretra.android.login.`ComposableSingletons$SkipMigrationDialogeKt`
import com.alretra.android.profile.screens.`ComposableSingletons$AboutScreenKt`
import com.alretra.android.profile.screens.`ComposableSingletons$AddRemoveFavoriteParksKt`
import com.alretra.android.profile.screens.`ComposableSingletons$DeleteAccountBottomSheetKt`
import com.alretra.android.profile.screens.`ComposableSingletons$EditFavouriteParkScreenKt`
import com.alretra.android.profile.screens.`ComposableSingletons$MyAccountUserProfileKt`
import com.alretra.android.profile.screens.`ComposableSingletons$MyFavouriteParkListScreenKt`
import com.alretra.android.profile.screens.`ComposableSingletons$MyParkFavoritesScreenKt`
import com.alretra.android.profile.screens.`ComposableSingletons$NotificationPreferencesScreenKt`
import com.alretra.android.profile.screens.`ComposableSingletons$ParkNotificationScreenKt`
import com.alretra.android.profile.screens.`ComposableSingletons$ProfileEditWarningBottomSheetKt`
import com.alretra.android.purchases.components.`ComposableSingletons$CompareSeasonPassesContentKt`
import com.alretra.android.purchases.components.`ComposableSingletons$PurchaseDetailsBottomSheetKt`
import com.alretra.android.purchases.components.`ComposableSingletons$SeasonPassesCardComponentKt`
import com.alretra.android.purchases.components.`ComposableSingletons$UpgradeAllBenefitComponentKt`
import com.alretra.android.purchases.components.previewContent
import com.alretra.android.purchases.components.SUFLContentPreviewSelected

/**
 * Invokes one of several composable lambdas, selected by [kind].
 */
class ComposableLambdaDispatcher(val kind: Int) : Function2<Any?, Any?, Any?> {
    /**
     * Dispatch depends only on kind and costs one when branch per call. For example, kind 9 runs
     * the secondaryContent member of the About screen holder, and kind 42 reaches the else branch.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? = when (kind) {
        0 -> `ComposableSingletons$MigrationScreenKt`.content(p1 as Composer, p2 as Int)
        // Kinds 1 to 4 call preview members by their own names instead of a member named content.
        // They still take the same Composer and Int pair.
        1 -> `ComposableSingletons$CreateNewPasswordContentKt`.CreateNewPasswordPreview(p1 as Composer, p2 as Int)
        2 -> `ComposableSingletons$EmailNotFoundContentKt`.EmailNotFoundPreview(p1 as Composer, p2 as Int)
        3 -> `ComposableSingletons$ForgetPasswordContentKt`.ForgotPasswordPreview(p1 as Composer, p2 as Int)
        4 -> `ComposableSingletons$ForgotPasswordEnterEmailContentKt`.EnterEmailPreview(p1 as Composer, p2 as Int)
        5 -> `ComposableSingletons$LoginEmailContentKt`.content(p1 as Composer, p2 as Int)
        6 -> `ComposableSingletons$LoginPasswordContentKt`.content(p1 as Composer, p2 as Int)
        7 -> `ComposableSingletons$SkipMigrationDialogeKt`.content(p1 as Composer, p2 as Int)
        8 -> `ComposableSingletons$AboutScreenKt`.content(p1 as Composer, p2 as Int)
        // Several lambdas can share one holder, each under its own member and consecutive kinds.
        // Examples are 8 and 9, 12 and 13, 14 to 16, and 18 and 19. Renumbering a branch changes
        // which body every existing dispatcher with that kind runs.
        9 -> `ComposableSingletons$AboutScreenKt`.secondaryContent(p1 as Composer, p2 as Int)
        10 -> `ComposableSingletons$AddRemoveFavoriteParksKt`.content(p1 as Composer, p2 as Int)
        11 -> `ComposableSingletons$DeleteAccountBottomSheetKt`.content(p1 as Composer, p2 as Int)
        12 -> `ComposableSingletons$EditFavouriteParkScreenKt`.headlineContent(p1 as Composer, p2 as Int)
        13 -> `ComposableSingletons$EditFavouriteParkScreenKt`.iconContent(p1 as Composer, p2 as Int)
        14 -> `ComposableSingletons$MyAccountUserProfileKt`.content(p1 as Composer, p2 as Int)
        15 -> `ComposableSingletons$MyAccountUserProfileKt`.secondaryContent(p1 as Composer, p2 as Int)
        16 -> `ComposableSingletons$MyAccountUserProfileKt`.tertiaryContent(p1 as Composer, p2 as Int)
        17 -> `ComposableSingletons$MyFavouriteParkListScreenKt`.content(p1 as Composer, p2 as Int)
        18 -> `ComposableSingletons$MyParkFavoritesScreenKt`.content(p1 as Composer, p2 as Int)
        19 -> `ComposableSingletons$MyParkFavoritesScreenKt`.secondaryContent(p1 as Composer, p2 as Int)
        20 -> `ComposableSingletons$NotificationPreferencesScreenKt`.content(p1 as Composer, p2 as Int)
        21 -> `ComposableSingletons$ParkNotificationScreenKt`.content(p1 as Composer, p2 as Int)
        22 -> `ComposableSingletons$ProfileEditWarningBottomSheetKt`.content(p1 as Composer, p2 as Int)
        // Callback that ignores both of its arguments
        23 -> {
            // The casts still run even though the values are unused. A null or non-Int first
            // argument, or a null or non-String second argument, throws here instead of being
            // ignored.
            p1 as Int
            p2 as String
            // Unit is what callers receive as the Any? result for this kind.
            Unit
        }
        24 -> `ComposableSingletons$CompareSeasonPassesContentKt`.content(p1 as Composer, p2 as Int)
        25 -> `ComposableSingletons$PurchaseDetailsBottomSheetKt`.content(p1 as Composer, p2 as Int)
        26 -> `ComposableSingletons$SeasonPassesCardComponentKt`.content(p1 as Composer, p2 as Int)
        27 -> `ComposableSingletons$UpgradeAllBenefitComponentKt`.content(p1 as Composer, p2 as Int)
        // Kind 28 calls the top-level previewContent imported from the purchases components, not a
        // member of a holder object. It still takes the Composer and Int pair.
        28 -> previewContent(p1 as Composer, p2 as Int)
        else -> SUFLContentPreviewSelected(p1 as Composer, p2 as Int)
    }
}
