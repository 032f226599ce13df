/*
 * Holds two captured values and an integer case, and on invocation dispatches to one of twenty
 * targets, most of them composables that take the two values, the current Composer and a flags
 * integer. Callers build it with the two values, a flags value and the case index, then invoke it
 * with the Composer as the first argument. The second invoke argument is read only by cases 11 and
 * 15. Captured values are cast to each target's parameter types, so every case index must be
 * paired with arguments of matching types.
 */
package com.alretra.android.profile.screens

import androidx.compose.material3.TopAppBarScrollBehavior
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.navigation.NavController
import androidx.navigation.NavHostController
import com.alretra.android.explore.screens.exploredetails.DisplayOrderFoodContentAt
import com.alretra.android.profile.components.EditEmailContentBottomSheet
import com.alretra.android.purchases.components.AllBenefitItemNewHeader
import com.alretra.android.purchases.components.ComparePassesPricingContent
import com.alretra.android.purchases.components.UpgradeAllBenefitComponent
import com.alretra.android.purchases.components.updateFeatureBenefitsContent
import com.alretra.android.purchases.screens.buyPasses.invokeTabRowItems
import com.alretra.android.purchases.screens.upgradePasses.UpgradeTicketCard
import com.alretra.android.purchases.screens.upgradePasses.updateYourVisitContent
import com.alretra.android.wallet.screens.CardItem
import com.alretra.kmp.core.domain.wallet.model.PaymentCard
import com.alretra.kmp.parking.presentation.parking.ParkingSearchViewModel
import com.alretra.kmp.presentation.model.PoiUiModel
import com.alretra.kmp.profile.presentation.more.AboutAppViewModel
import com.alretra.kmp.profile.presentation.more.SettingsAndHelpViewModel
import com.alretra.kmp.profile.presentation.more.model.SettingsItem
import com.alretra.kmp.profile.presentation.more.model.SettingsSection
import com.alretra.kmp.purchase.presentation.details.model.PurchaseDetailsSeasonPassesState
import com.alretra.kmp.purchase.presentation.listing.model.BenefitsUiModel
import com.alretra.kmp.purchase.presentation.listing.model.ProductUiModel
import com.alretra.kmp.purchase.presentation.upgradePass.upgrade.model.ProductComparable
import com.alretra.kmp.purchase.presentation.upgradePass.visit.UpgradePassViewModel
import com.urbanairship.android.layout.AirshipEmbeddedViewManager
import com.urbanairship.android.layout.display.DisplayArgs
import com.urbanairship.json.JsonMap
import android.content.Context
import org.koin.compose.KoinIsolatedContext
import org.koin.compose.scope.OnKoinScope
import org.koin.core.KoinApplication
import org.koin.core.scope.Scope

/**
 * Two-argument callback that forwards the captured arguments to one of several targets,
 * chosen by [caseIndex]; most targets are composables redrawn with [changedFlags].
 */
class ScreenContentLambda : Function2<Any?, Any?, Any?> {
    /**
     * Any value outside 0..18 falls through to the KoinIsolatedContext branch.
     */
    val caseIndex: Int
    /**
     * Some branches forward this value as it is, others as updateChangedFlags(changedFlags or 1),
     * and case 15 passes it to the manager as a plain integer.
     */
    val changedFlags: Int
    val firstArg: Any?
    val secondArg: Any?

    constructor(firstArg: Any?, changedFlags: Int, secondArg: Any?, caseIndex: Int) {
        this.caseIndex = caseIndex
        this.firstArg = firstArg
        this.changedFlags = changedFlags
        this.secondArg = secondArg
    }

    /**
     * Matching on types alone, a call whose second and third values are both Int could fit either
     * constructor, so the flags position must be checked at the call site.
     */
    constructor(firstArg: Any?, secondArg: Any?, changedFlags: Int, caseIndex: Int) {
        this.caseIndex = caseIndex
        this.firstArg = firstArg
        this.secondArg = secondArg
        this.changedFlags = changedFlags
    }

    /**
     * p1 is cast to Composer in every branch except 15, where it is a Context. A value of the
     * wrong runtime type at any cast throws ClassCastException.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        return when (caseIndex) {
            0 -> invokeAppInfoRow(
                firstArg as String,
                secondArg as String,
                p1 as Composer,
                changedFlags
            )

            // Bit 0 is set and the result is passed through updateChangedFlags. Branches 0, 3, 4,
            // 5, 9, 13 and 16 instead pass the stored flags unchanged, and branch 11 passes them
            // in second position.
            1 -> {
                AboutScreen(
                    firstArg as AboutAppViewModel,
                    secondArg as () -> Unit,
                    p1 as Composer,
                    updateChangedFlags(changedFlags or 1)
                )
            }

            2 -> {
                FindMyParkingScreen(
                    firstArg as NavController,
                    secondArg as ParkingSearchViewModel,
                    p1 as Composer,
                    updateChangedFlags(changedFlags or 1)
                )
            }

            3 -> {
                updateAccountToolbar(
                    firstArg as NavHostController,
                    secondArg as TopAppBarScrollBehavior,
                    p1 as Composer,
                    changedFlags
                )
            }

            4 -> {
                renderSettingsItem(
                    firstArg as SettingsItem,
                    secondArg as (String) -> Unit,
                    p1 as Composer,
                    changedFlags
                )
            }

            5 -> {
                renderSettingsSection(
                    firstArg as SettingsSection,
                    secondArg as (String) -> Unit,
                    p1 as Composer,
                    changedFlags
                )
            }

            6 -> {
                SettingsAndHelpScreen(
                    firstArg as SettingsAndHelpViewModel,
                    secondArg as (Any?, Any?) -> Unit,
                    p1 as Composer,
                    updateChangedFlags(changedFlags or 1)
                )
            }

            7 -> {
                ComparePassesPricingContent(
                    firstArg as BenefitsUiModel,
                    secondArg as (String) -> Unit,
                    p1 as Composer,
                    updateChangedFlags(changedFlags or 1)
                )
            }

            8 -> {
                AllBenefitItemNewHeader(
                    firstArg as BenefitsUiModel,
                    secondArg as BenefitsUiModel,
                    p1 as Composer,
                    updateChangedFlags(changedFlags or 1)
                )
            }

            9 -> {
                updateFeatureBenefitsContent(
                    firstArg as ProductUiModel,
                    secondArg as () -> Unit,
                    p1 as Composer,
                    changedFlags
                )
            }

            10 -> {
                UpgradeAllBenefitComponent(
                    firstArg as ProductComparable,
                    secondArg as (String) -> Unit,
                    p1 as Composer,
                    updateChangedFlags(changedFlags or 1)
                )
            }

            // This is the only composable branch that reads p2, taking it as an Int for its last
            // parameter. The caller must therefore supply an Int as the second invoke argument.
            11 -> {
                invokeTabRowItems(
                    firstArg as PurchaseDetailsSeasonPassesState,
                    changedFlags,
                    secondArg as (Int) -> Unit,
                    p1 as Composer,
                    p2 as Int
                )
            }

            12 -> {
                UpgradeTicketCard(
                    firstArg as UpgradePassViewModel.ProductUpgradeWithTicket,
                    secondArg as (Any?, Any?) -> Unit,
                    p1 as Composer,
                    updateChangedFlags(changedFlags or 1)
                )
            }

            13 -> {
                updateYourVisitContent(
                    firstArg as List<*>,
                    secondArg as (Any?, Any?) -> Unit,
                    p1 as Composer,
                    changedFlags
                )
            }

            14 -> {
                CardItem(
                    firstArg as PaymentCard,
                    secondArg as () -> Unit,
                    p1 as Composer,
                    updateChangedFlags(changedFlags or 1)
                )
            }

            // This branch is not composable. The captured values are an Airship embedded-view
            // manager and a JsonMap, and invoke receives a Context and DisplayArgs instead of a
            // Composer.
            15 -> {
                val manager = firstArg as AirshipEmbeddedViewManager
                val placementJson = secondArg as JsonMap
                val context = p1 as Context
                val displayArgs = p2 as DisplayArgs
                // Passes the display arguments, the stored flags and the JsonMap, in that order.
                // The branch returns Unit whatever the call yields.
                manager.e(displayArgs, changedFlags, placementJson)
                Unit
            }

            16 -> {
                DisplayOrderFoodContentAt(
                    firstArg as PoiUiModel,
                    secondArg as (Any?, Any?) -> Unit,
                    p1 as Composer,
                    changedFlags
                )
            }

            // The captured second value here is a two-argument content lambda handed to
            // OnKoinScope rather than an event callback; the default branch has the same shape
            // with a KoinApplication.
            17 -> {
                OnKoinScope(
                    firstArg as Scope,
                    secondArg as (Any?, Any?) -> Unit,
                    p1 as Composer,
                    updateChangedFlags(changedFlags or 1)
                )
            }

            18 -> {
                // Both captured values are lambdas here: the first takes two arguments and the
                // second takes none, so the order of construction arguments decides which slot
                // each fills.
                EditEmailContentBottomSheet(
                    firstArg as (Any?, Any?) -> Unit,
                    secondArg as () -> Unit,
                    p1 as Composer,
                    updateChangedFlags(changedFlags or 1)
                )
            }

            else -> {
                KoinIsolatedContext(
                    firstArg as KoinApplication,
                    secondArg as (Any?, Any?) -> Unit,
                    p1 as Composer,
                    updateChangedFlags(changedFlags or 1)
                )
            }
        }
    }
}
