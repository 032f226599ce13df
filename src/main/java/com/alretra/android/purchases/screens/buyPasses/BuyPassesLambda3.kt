/*
 * Dispatches a three-argument call to one fixed branch chosen by the id given at construction.
 * Most branches forward a layout scope (column, row, box or lazy item), a Composer and an Int to
 * the composable content of a purchase, upgrade, signup, wallet, scanner, shimmer or developer
 * settings screen; one branch forwards SnackbarData instead of a scope. Ids 6 and 16 are measure
 * blocks: they take a MeasureScope, a Measurable and Constraints, and size the child to the full
 * maximum width with a height derived from that width. Because the arguments arrive untyped, a
 * wrong type surfaces as a ClassCastException.
 */
package com.alretra.android.purchases.screens.buyPasses

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.SnackbarData
import androidx.compose.runtime.Composer
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.unit.Constraints
import com.alretra.android.core.ui.shimmer.`ComposableSingletons$ShimmerBigCardKt`
import com.alretra.android.core.ui.shimmer.`ComposableSingletons$ShimmerFavouriteCardKt`
import com.alretra.android.core.ui.shimmer.`ComposableSingletons$ShimmerImageTextCardKt`
import com.alretra.android.core.ui.shimmer.`ComposableSingletons$ShimmerListTextCardKt`
import com.alretra.android.core.ui.shimmer.`ComposableSingletons$ShimmerMediumCardKt`
import com.alretra.android.debug.`ComposableSingletons$DevSettingsScreenKt`
import com.alretra.android.purchases.screens.upgradePasses.`ComposableSingletons$PassInformationScreenKt`
import com.alretra.android.signup.`ComposableSingletons$SignupScreenKt`
import com.alretra.android.wallet.screens.`ComposableSingletons$ActivatePassScreenKt`
import com.alretra.android.wallet.screens.`ComposableSingletons$AvailablePassesAndPerkScreenKt`
import com.alretra.android.wallet.screens.`ComposableSingletons$PassDetailScreenKt`
import com.alretra.android.wallet.screens.`ComposableSingletons$PassesAndTicketsTabKt`
import com.alretra.android.wallet.screens.`ComposableSingletons$PayTabKt`
import com.alretra.android.wallet.screens.dialogs.`ComposableSingletons$EditPassHolderBottomSheetKt`
import com.alretra.android.wallet.screens.dialogs.`ComposableSingletons$PassIDLookupPostFailDialogKt`
import com.alretra.android.wallet.screens.scanner.`ComposableSingletons$BottomSheetPassIdLookupPopUpSheetKt`
import com.alretra.android.wallet.screens.scanner.`ComposableSingletons$QRScannerUIKt`

// Three-argument lambda bodies, selected by [id].
class BuyPassesLambda3(val id: Int) : Function3<Any?, Any?, Any?, Any?> {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        // Ids 0 to 28 have their own branches. Every other id, negative ones included, renders the
        // developer settings item, so a mistyped id shows that content instead of failing.
        return when (id) {
            // The scope, Composer and Int are forwarded unchanged, and the content call's result
            // is returned as is.
            0 -> `ComposableSingletons$PurchaseDetailsScreenKt`.columnContent(p1 as ColumnScope, p2 as Composer, p3 as Int)
            1 -> `ComposableSingletons$PassInformationScreenKt`.secondRowContent(p1 as RowScope, p2 as Composer, p3 as Int)
            2 -> `ComposableSingletons$PassInformationScreenKt`.firstRowContent(p1 as RowScope, p2 as Composer, p3 as Int)
            3 -> `ComposableSingletons$SignupScreenKt`.secondRowContent(p1 as RowScope, p2 as Composer, p3 as Int)
            4 -> `ComposableSingletons$SignupScreenKt`.firstRowContent(p1 as RowScope, p2 as Composer, p3 as Int)
            5 -> `ComposableSingletons$SignupScreenKt`.boxContent(p1 as BoxScope, p2 as Composer, p3 as Int)
            6 -> {
                val scope = p1 as MeasureScope
                val measurable = p2 as Measurable
                val constraints = p3 as Constraints
                // Full width; height is 80% of half the width
                val maxWidth = constraints.maxWidth
                // maxWidth / 2 is integer division done before the float multiply, and toInt()
                // truncates. A max width of 1000 gives 500 * 0.8 = 400, and 1001 also gives 400
                // because the odd pixel is lost in the division.
                val height = (maxWidth / 2 * 0.8f).toInt()
                // copy sets both min and max width to maxWidth and both min and max height to
                // height. The child is therefore measured at exactly that size, whatever size it
                // would prefer.
                val placeable = measurable.measure(constraints.copy(maxWidth, maxWidth, height, height))
                // The layout reports the same width and height the child was measured at. The
                // placement block is built by b_2 from 5 and the placeable.
                scope.layout(
                    maxWidth,
                    height,
                    placementBlock = androidx.compose.foundation.text.modifiers.b_2(5, placeable)
                )
            }
            7 -> `ComposableSingletons$ActivatePassScreenKt`.secondRowContent(p1 as RowScope, p2 as Composer, p3 as Int)
            8 -> `ComposableSingletons$ActivatePassScreenKt`.firstRowContent(p1 as RowScope, p2 as Composer, p3 as Int)
            9 -> `ComposableSingletons$AvailablePassesAndPerkScreenKt`.rowContent(p1 as RowScope, p2 as Composer, p3 as Int)
            10 -> `ComposableSingletons$PassDetailScreenKt`.columnContent(p1 as ColumnScope, p2 as Composer, p3 as Int)
            11 -> `ComposableSingletons$PassesAndTicketsTabKt`.secondItemContent(p1 as LazyItemScope, p2 as Composer, p3 as Int)
            12 -> `ComposableSingletons$PassesAndTicketsTabKt`.firstItemContent(p1 as LazyItemScope, p2 as Composer, p3 as Int)
            13 -> `ComposableSingletons$PayTabKt`.columnContent(p1 as ColumnScope, p2 as Composer, p3 as Int)
            // Unlike its neighbours, this branch receives SnackbarData as the first argument, not
            // a layout scope.
            14 -> `ComposableSingletons$PayTabKt`.snackbarContent(p1 as SnackbarData, p2 as Composer, p3 as Int)
            15 -> `ComposableSingletons$PayTabKt`.itemContent(p1 as LazyItemScope, p2 as Composer, p3 as Int)
            16 -> {
                val scope = p1 as MeasureScope
                val measurable = p2 as Measurable
                val constraints = p3 as Constraints
                // Full width; height is 85% of half the width
                val maxWidth = constraints.maxWidth
                // Uses the same arithmetic as id 6 with a factor of 0.85. A max width of 1000
                // gives 500 * 0.85 = 425, and 999 gives 499 * 0.85 = 424.15, which truncates to
                // 424.
                val height = (maxWidth / 2 * 0.85f).toInt()
                val placeable = measurable.measure(constraints.copy(maxWidth, maxWidth, height, height))
                // This differs from id 6 only in the factor and in passing 6 rather than 5 to b_2.
                scope.layout(
                    maxWidth,
                    height,
                    placementBlock = androidx.compose.foundation.text.modifiers.b_2(6, placeable)
                )
            }
            17 -> `ComposableSingletons$EditPassHolderBottomSheetKt`.secondRowContent(p1 as RowScope, p2 as Composer, p3 as Int)
            18 -> `ComposableSingletons$EditPassHolderBottomSheetKt`.firstRowContent(p1 as RowScope, p2 as Composer, p3 as Int)
            19 -> `ComposableSingletons$PassIDLookupPostFailDialogKt`.itemContent(p1 as LazyItemScope, p2 as Composer, p3 as Int)
            20 -> `ComposableSingletons$PassIDLookupPostFailDialogKt`.boxContent(p1 as BoxScope, p2 as Composer, p3 as Int)
            21 -> `ComposableSingletons$BottomSheetPassIdLookupPopUpSheetKt`.secondRowContent(p1 as RowScope, p2 as Composer, p3 as Int)
            22 -> `ComposableSingletons$BottomSheetPassIdLookupPopUpSheetKt`.firstRowContent(p1 as RowScope, p2 as Composer, p3 as Int)
            23 -> `ComposableSingletons$QRScannerUIKt`.rowContent(p1 as RowScope, p2 as Composer, p3 as Int)
            // Ids 24 to 28 each forward a ColumnScope to the column content of a different shimmer
            // card.
            24 -> `ComposableSingletons$ShimmerBigCardKt`.columnContent(p1 as ColumnScope, p2 as Composer, p3 as Int)
            25 -> `ComposableSingletons$ShimmerFavouriteCardKt`.columnContent(p1 as ColumnScope, p2 as Composer, p3 as Int)
            26 -> `ComposableSingletons$ShimmerImageTextCardKt`.columnContent(p1 as ColumnScope, p2 as Composer, p3 as Int)
            27 -> `ComposableSingletons$ShimmerListTextCardKt`.columnContent(p1 as ColumnScope, p2 as Composer, p3 as Int)
            28 -> `ComposableSingletons$ShimmerMediumCardKt`.columnContent(p1 as ColumnScope, p2 as Composer, p3 as Int)
            else -> `ComposableSingletons$DevSettingsScreenKt`.itemContent(p1 as LazyItemScope, p2 as Composer, p3 as Int)
        }
    }
}
