package com.alretra.android.landing.navigation

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.text.TextWatcher
import android.widget.EditText
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.hapticfeedback.HapticFeedback
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import androidx.navigation.NavHostController
import com.alretra.android.core.ui.extensions.MultipleEventsCutter
import com.alretra.android.profile.core.NotificationManagerHelper
import com.alretra.android.purchases.navigation.PurchaseDetailSalientCallback
import com.alretra.android.purchases.navigation.navigateToComparePasses
import com.alretra.android.wallet.navigation.openQrScanner
import com.alretra.kmp.auth.presentation.forgotPassword.ForgotPasswordViewModel
import com.alretra.kmp.auth.presentation.forgotPassword.model.ForgotPasswordAction
import com.alretra.kmp.auth.presentation.login.LoginViewModel
import com.alretra.kmp.auth.presentation.login.model.LoginAction
import com.alretra.kmp.auth.presentation.login.model.LoginState
import com.alretra.kmp.auth.presentation.migration.model.MigrationState
import com.alretra.kmp.auth.presentation.signup.StateTransform
import com.alretra.kmp.auth.presentation.splash.SplashLoadingViewModel
import com.alretra.kmp.auth.presentation.splash.model.SplashLoadingAction
import com.alretra.kmp.profile.presentation.favourite.MyParkFavoritesViewModel
import com.alretra.kmp.profile.presentation.favourite.model.MyParkFavorites
import com.alretra.kmp.profile.presentation.favourite.model.MyParkFavouriteFilterOption
import com.alretra.kmp.profile.presentation.favourite.model.MyParkFavouritesAction
import com.alretra.kmp.profile.presentation.more.NotificationPreferencesViewmodel
import com.alretra.kmp.profile.presentation.more.model.SettingsItem
import com.alretra.kmp.profile.presentation.more.model.notification.NotificationAction
import com.alretra.kmp.profile.presentation.more.model.notification.NotificationPreferencesViewState
import com.alretra.kmp.purchase.presentation.listing.model.BenefitsUiModel
import com.alretra.kmp.purchase.presentation.upgradePass.upgrade.model.ProductComparable
import com.alretra.kmp.purchase.presentation.upgradePass.visit.UpgradePassViewModel
import com.alretra.kmp.wallet.add.presentation.AddPassOrTicketViewModel
import com.alretra.kmp.wallet.add.presentation.model.AddPassOrTicketAction
import com.alretra.kmp.wallet.add.presentation.model.AddPassOrTicketState
import com.alretra.kmp.wallet.verify.VerifyPassViewModel
import com.alretra.kmp.wallet.verify.model.VerifyPassAction
import com.urbanairship.PrivacyManager
import com.urbanairship.UALog
import com.urbanairship.android.layout.environment.ThomasForm
import com.urbanairship.android.layout.model.PagerModel
import com.urbanairship.automation.AutomationSchedule
import com.urbanairship.automation.AutomationTrigger
import com.urbanairship.automation.InAppAutomation
import com.urbanairship.automation.engine.AutomationScheduleData
import com.urbanairship.automation.engine.PreparedSchedule
import com.urbanairship.automation.engine.ScheduleExecuteResult
import com.urbanairship.automation.engine.SchedulePrepareResult
import com.urbanairship.deferred.DeferredResult
import com.urbanairship.android.layout.environment.State as LayoutState

/**
 * Runs the action selected by [actionIndex] on its two captured arguments.
 */
class NavigationActionInvoker(
    val actionIndex: Int,
    val firstArg: Any?,
    val secondArg: Any?,
) : Function0<Any?> {
    /**
     * Each index fixes the types of firstArg and secondArg, and a mismatch throws
     * ClassCastException. Indexes 21 and 22 return a Boolean and a String, 25 onward return a log
     * message String, and the rest return Unit or the callee's result. Any index above 28 falls to
     * the else branch.
     */
    override fun invoke(): Any? =
        when (actionIndex) {
            0 ->
                handleGuestLogin(
                    firstArg as NavHostController,
                    secondArg as LoginScreenSalientCallback,
                )
            1 -> {
                // The callback is skipped while migration is in progress, so a trigger during
                // migration does nothing.
                if (!(firstArg as MigrationState).isInProgress) {
                    (secondArg as () -> Unit).invoke()
                }
                Unit
            }
            2 -> {
                val context = firstArg as Context
                val viewModel = secondArg as SplashLoadingViewModel
                val packageName = context.packageName
                val uri = Uri.parse("market://details?id=$packageName")
                Uri.parse("https://play.google.com/store/apps/details?id=$packageName")
                val intent = Intent(Intent.ACTION_VIEW, uri)
                // NEW_TASK is required when the context is not an Activity; without it
                // startActivity throws.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                // Without an app for the market scheme, startActivity throws
                // ActivityNotFoundException, which is handled below instead of crashing the splash
                // screen.
                try {
                    context.startActivity(intent)
                } catch (e: ActivityNotFoundException) {
                    // No store app to open: report the update error to the splash screen
                    val action: SplashLoadingAction = SplashLoadingAction.ShowUpdateError
                    when (action) {
                        SplashLoadingAction.Retry -> viewModel.startLoading()
                        SplashLoadingAction.SkipAppUpdate -> {
                            viewModel.updateState(StateTransform(5))
                            viewModel.startLoading()
                        }
                        else -> viewModel.updateState(StateTransform(4))
                    }
                }
                Unit
            }
            // The dismiss action reaches the view model before the callback runs.
            3 -> {
                (firstArg as LoginViewModel).onAction(LoginAction.OnUserNotFoundDismiss)
                (secondArg as () -> Unit).invoke()
                Unit
            }
            4 -> {
                (firstArg as ForgotPasswordViewModel).onAction(
                    ForgotPasswordAction.OnInitialEmail(
                        (secondArg as State<LoginState>).value.emailInput,
                    ),
                )
                Unit
            }
            5 ->
                (firstArg as (String) -> Unit).invoke(
                    (secondArg as MyParkFavorites).fimsId,
                )
            6 -> {
                (firstArg as MyParkFavoritesViewModel).onAction(
                    MyParkFavouritesAction.OnFilterChange(secondArg as MyParkFavouriteFilterOption),
                )
                Unit
            }
            7 -> {
                val viewModel = firstArg as NotificationPreferencesViewmodel
                // The new value is the inverse of the current state, so each call toggles the
                // preference. The system notification state is synced only after the update has
                // been sent to the view model.
                val enabled = !(secondArg as State<NotificationPreferencesViewState>).value.notificationsEnabled
                viewModel.onAction(NotificationAction.OnNotificationPreferenceUpdate(enabled))
                NotificationManagerHelper.syncNotificationState()
                Unit
            }
            8 -> {
                (firstArg as HapticFeedback).performHapticFeedback(HapticFeedbackType.TextHandleMove)
                (secondArg as () -> Unit).invoke()
                Unit
            }
            9 ->
                (firstArg as (SettingsItem) -> Unit).invoke(
                    secondArg as SettingsItem,
                )
            // A missing buy-now link or URL reaches the callback as an empty string, never null.
            10 ->
                (firstArg as (String) -> Unit).invoke(
                    (secondArg as BenefitsUiModel)
                        .buyNowLink
                        ?.url
                        .orEmpty(),
                )
            11 ->
                (firstArg as (ProductComparable) -> Unit).invoke(
                    secondArg as ProductComparable,
                )
            12 ->
                navigateToComparePasses(
                    firstArg as NavHostController,
                    secondArg as PurchaseDetailSalientCallback,
                )
            13 -> {
                (firstArg as MutableState<String>).value = ""
                (secondArg as MutableState<Boolean>).value = false
                Unit
            }
            14 -> {
                // Both the barcode and the upgrade ids come from the same ticket, so they always
                // describe one pass.
                val upgrade = secondArg as UpgradePassViewModel.ProductUpgradeWithTicket
                (firstArg as (String, List<String>) -> Unit).invoke(
                    upgrade.ticket.barcode,
                    upgrade.ticket.upgradeIdCollection,
                )
                Unit
            }
            15 ->
                openQrScanner(
                    firstArg as NavHostController,
                    secondArg as HapticFeedback,
                )
            16 -> {
                (firstArg as MultipleEventsCutter).process {
                    (secondArg as () -> Unit).invoke()
                }
                Unit
            }
            17 ->
                (firstArg as (String?, String?, String?, String?) -> Unit).invoke(
                    (secondArg as AddPassOrTicketState).birthDate,
                    secondArg.email,
                    secondArg.firstName,
                    secondArg.lastName,
                )
            18 -> {
                (firstArg as AddPassOrTicketViewModel).onAction(AddPassOrTicketAction.OnSubmitPassReset)
                (secondArg as VerifyPassViewModel).onAction(VerifyPassAction.OnVerifyAccountDismiss)
                Unit
            }
            19 ->
                UALog.b(
                    secondArg as String,
                    firstArg as () -> Any?,
                )
            20 ->
                UALog.c(
                    secondArg as String,
                    firstArg as Array<Any?>,
                )
            21 -> {
                val pageId = firstArg as String?
                val form = secondArg as ThomasForm
                // Stays true when there is no page id, pager state, pager or current page, so the
                // check can only refuse once all of these are known.
                var isAllowed = true
                if (pageId != null) {
                    val pagerState = form.b
                    if (pagerState != null) {
                        val pager = pagerState.a.value as LayoutState.Pager?
                        if (pager != null) {
                            val pageIds = pager.e
                            val currentPageId = pager.c()
                            if (currentPageId != null) {
                                // indexOf gives -1 for an id not in the list. With ids [a, b, c]
                                // and current page b (index 1), target a (0) or b (1) is allowed,
                                // while c (2) or an unknown id is rejected.
                                val currentIndex = pageIds.indexOf(currentPageId)
                                val targetIndex = pageIds.indexOf(pageId)
                                // Only known pages at or before the current page are allowed
                                if (currentIndex < 0 || targetIndex < 0 || targetIndex > currentIndex) {
                                    isAllowed = false
                                }
                            }
                        }
                    }
                }
                isAllowed
            }
            22 -> {
                val pageIndex = firstArg as Int?
                val model = secondArg as PagerModel
                // With a page index the message names that page; without one it names the pager
                // instead.
                if (pageIndex != null) {
                    "Cleared all automated actions! For page: '$pageIndex'"
                } else {
                    "Cleared all automated actions! For pager: '${model.m.a.value.a}'"
                }
            }
            23 -> {
                (firstArg as EditText).removeTextChangedListener(
                    secondArg as TextWatcher,
                )
                Unit
            }
            24 -> {
                (firstArg as InAppAutomation).d.f.remove(
                    secondArg as PrivacyManager.Listener,
                )
                Unit
            }
            25 -> {
                "Preparing schedule ${firstArg as AutomationScheduleData} " +
                    "result: ${secondArg as SchedulePrepareResult}"
            }
            26 -> {
                "Executing result ${(firstArg as PreparedSchedule).a.a} " +
                    "${secondArg as ScheduleExecuteResult}"
            }
            27 -> {
                "Deferred result ${(firstArg as AutomationSchedule).a} " +
                    "${secondArg as DeferredResult<*>}"
            }
            28 -> {
                "⚠️ Message did not pass validation: " +
                    "${(firstArg as AutomationSchedule.ScheduleData.InAppMessageData).b.a} " +
                    "- skipping(${(secondArg as AutomationSchedule).a})."
            }
            else -> {
                "Failed to get trigger for schedule " +
                    "${(firstArg as AutomationSchedule).a} " +
                    "trigger ${(secondArg as AutomationTrigger).a}"
            }
        }
}
