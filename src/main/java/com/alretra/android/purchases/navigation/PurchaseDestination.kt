/*
 * Registers the purchase flow's navigation routes and wires each screen's callbacks either to
 * navigation or to view-model actions. PurchaseDestination holds the typed routes. Each
 * NavGraphBuilder extension registers one route, reads its arguments with toRoute when it has any,
 * and builds the view model's Args from them. Product lists, the comparison grid and tickets are
 * passed between screens as JSON strings made with the shared routeJson, and the receiving
 * destination decodes them first. One path runs from the listing to the details or season-pass
 * screens and then to the comparison; the other runs from the passes to upgrade, through the
 * daily-ticket upgrades and pass information, to the checkout order summary.
 */
package com.alretra.android.purchases.navigation

import androidx.compose.runtime.getValue
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.composable
import androidx.navigation.toRoute
import com.alretra.android.checkout.navigation.CheckoutDestination
import com.alretra.android.core.ui.analytics.TrackScreen
import com.alretra.android.core.ui.navigation.Destination
import com.alretra.android.core.ui.navigation.composableWithTracking
import com.alretra.android.purchases.screens.buyPasses.CompareSeasonPassesScreen
import com.alretra.android.purchases.screens.buyPasses.PurchaseCategoryScreen
import com.alretra.android.purchases.screens.buyPasses.PurchaseDetailsScreen
import com.alretra.android.purchases.screens.buyPasses.PurchaseDetailsSeasonPassesScreen
import com.alretra.android.purchases.screens.upgradePasses.PassInformationScreen
import com.alretra.android.purchases.screens.upgradePasses.PassSummaryScreen
import com.alretra.android.purchases.screens.upgradePasses.UpgradeYourDailyTicketScreen
import com.alretra.android.purchases.screens.upgradePasses.UpgradeYourVisitScreen
import com.alretra.kmp.core.domain.wallet.model.TicketsModel
import com.alretra.kmp.core.ui.analytics.events.ScreenName
import com.alretra.kmp.core.ui.presentation.ext.salientViewModel
import com.alretra.kmp.purchase.presentation.details.PurchaseDetailsSeasonPassesViewModel
import com.alretra.kmp.purchase.presentation.details.PurchaseDetailsViewModel
import com.alretra.kmp.purchase.presentation.details.compareSeasonPasses.CompareSeasonPassesViewModel
import com.alretra.kmp.purchase.presentation.details.model.PurchaseDetailSeasonPassesAction
import com.alretra.kmp.purchase.presentation.listing.PurchaseCategoryAction
import com.alretra.kmp.purchase.presentation.listing.PurchaseCategoryViewModel
import com.alretra.kmp.purchase.presentation.listing.model.MobileComparisonGridUiModel
import com.alretra.kmp.purchase.presentation.listing.model.ProductUiModel
import com.alretra.kmp.purchase.presentation.upgradePass.passInformation.PassInformationViewModel
import com.alretra.kmp.purchase.presentation.upgradePass.passInformation.model.PassInformationAction
import com.alretra.kmp.purchase.presentation.upgradePass.passSummery.PassSummeryViewModel
import com.alretra.kmp.purchase.presentation.upgradePass.passSummery.model.PassSummeryAction
import com.alretra.kmp.purchase.presentation.upgradePass.upgrade.UpgradeDailyTicketViewModel
import com.alretra.kmp.purchase.presentation.upgradePass.visit.UpgradePassViewModel
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json

@Serializable
sealed class PurchaseDestination : Destination() {
    /**
     * The empty default is passed unchanged to PurchaseCategoryViewModel.Args.
     */
    @Serializable
    data class PurchaseListing(
        val selectedTab: String = ""
    ) : PurchaseDestination()

    /**
     * When productList is null it is handed on as null products. The listing screen sets only
     * type, header, productList and disclaimer, so barcode, fimsId and variantSku keep their
     * defaults there.
     */
    @Serializable
    data class PurchaseDetail(
        val type: String,
        val header: String,
        val productList: String? = null,
        val barcode: String = "",
        val fimsId: String = "",
        val variantSku: List<String> = listOf(),
        val disclaimer: String = ""
    ) : PurchaseDestination()

    /**
     * All three list fields are JSON strings. A null grid stays null instead of being decoded.
     */
    @Serializable
    data class PurchaseDetailWithSeasonPasses(
        val type: String,
        val header: String,
        val fimsId: String = "",
        val seasonPassesList: String? = null,
        val membershipPassesList: String? = null,
        val mobileComparisonGridUiModel: String? = null,
    ) : PurchaseDestination()

    /**
     * Holds a JSON List<TicketsModel>. The empty default decodes to no tickets.
     */
    @Serializable
    data class PassSummery(
        val tickets: String = ""
    ) : PurchaseDestination()

    /**
     * Every field is a String, so a numeric variantId arrives already converted to text.
     */
    @Serializable
    data class PassInformation(
        val barcode: String = "",
        val productId: String = "",
        val productSku: String = "",
        val variantId: String = ""
    ) : PurchaseDestination()

    /**
     * Has no arguments, so its view model is built without Args.
     */
    @Serializable
    data object UpgradePasses : PurchaseDestination()

    /**
     * The barcode of the chosen ticket and the upgrade SKUs offered for it, both as given by
     * UpgradeYourVisitScreen.
     */
    @Serializable
    data class UpgradeDailyTicketListing(
        val barcode: String = "",
        val variantSku: List<String> = listOf(),
    ) : PurchaseDestination()

    /**
     * Both fields are required. productTaxonomyUIModel is a JSON list of ProductUiModel and is
     * read back with toProducts.
     */
    @Serializable
    data class ComparePasses(
        val productTaxonomyUIModel: String,
        val disclaimer: String,
    ) : PurchaseDestination()

}

// Product lists, comparison grids and tickets travel between destinations as JSON strings.
private val routeJson = Json { ignoreUnknownKeys = true }

/**
 * An empty list encodes as "[]" rather than "", so after toProducts it arrives as an empty list,
 * not as null.
 */
private fun List<ProductUiModel>.toRouteJson() = routeJson.encodeToString(this)

// An empty list argument (the app's product links give "") counts as none, so the products are loaded.
private fun String?.toProducts(): List<ProductUiModel>? = this?.ifEmpty { null }?.let { routeJson.decodeFromString<List<ProductUiModel>>(it) }

/** Things to buy by category tab; a group opens its product details, season passes their own screen. */
fun NavGraphBuilder.addPurchaseListingScreen(navController: NavHostController) {
    // The screen name is passed to composableWithTracking here, unlike PurchaseDetail, which
    // tracks conditionally inside its body.
    composableWithTracking<PurchaseDestination.PurchaseListing>(ScreenName.BrowseProducts.value) { entry ->
        val route = entry.toRoute<PurchaseDestination.PurchaseListing>()
        // Because the view model is delegated with by, each read of viewModel goes through the
        // delegate's getValue.
        val viewModel by entry.salientViewModel<PurchaseCategoryViewModel>(PurchaseCategoryViewModel.Args(route.selectedTab))
        // Ordinary product details are routed through a view-model action, while the season-pass
        // and other-pass branches navigate directly. The grid is encoded only when it is non-null;
        // otherwise the route argument stays null.
        PurchaseCategoryScreen(
            viewModel = viewModel,
            onBack = { navController.popBackStack() },
            navigateToProductDetails = { type, header, products, disclaimer, grid ->
                viewModel.handleAction(PurchaseCategoryAction.OnNavigateToProductDetails(type, header, products, disclaimer, grid))
            },
            navigateWithSeasonPasses = { type, header, seasonPasses, memberships, grid ->
                navController.navigate(
                    PurchaseDestination.PurchaseDetailWithSeasonPasses(
                        type = type,
                        header = header,
                        seasonPassesList = seasonPasses.toRouteJson(),
                        membershipPassesList = memberships.toRouteJson(),
                        mobileComparisonGridUiModel = grid?.let { routeJson.encodeToString(it) },
                    )
                )
            },
            navigateWithOtherPasses = { type, header, products, disclaimer ->
                navController.navigate(
                    PurchaseDestination.PurchaseDetail(type, header, productList = products.toRouteJson(), disclaimer = disclaimer)
                )
            },
        )
    }
}

/** A product (or the fast-lane list) and its add-to-cart; the cart icon opens the order summary. */
fun NavGraphBuilder.addPurchaseDetailScreen(navController: NavHostController, openWebView: (String) -> Unit) {
    // This uses plain composable rather than composableWithTracking, so TrackScreen can be skipped
    // for some types below.
    composable<PurchaseDestination.PurchaseDetail> { entry ->
        val route = entry.toRoute<PurchaseDestination.PurchaseDetail>()
        // The fast lane list logs its own screen from its view model.
        if (route.type != "sufl" && route.type != "maze") TrackScreen(ScreenName.ProductList.value)
        // Null when the argument is absent or empty. Malformed JSON makes decodeFromString throw a
        // SerializationException, and ignoreUnknownKeys only tolerates extra fields.
        val products = route.productList.toProducts()
        // The Args are positional: type, header, fimsId, products (which may be null) and
        // disclaimer.
        val viewModel by entry.salientViewModel<PurchaseDetailsViewModel>(
            PurchaseDetailsViewModel.Args(route.type, route.header, route.fimsId, products, route.disclaimer)
        )
        // The compare click reads viewModel.state at the moment of the click, so it reflects the
        // current list and disclaimer, not the route's original productList. Terms and Buy Now
        // both open the given URL in openWebView.
        PurchaseDetailsScreen(
            viewModel = viewModel,
            onComparePassClick = {
                // The products shown, also those the page loaded itself.
                val shown = viewModel.state.value
                navController.navigate(PurchaseDestination.ComparePasses(shown.productUiModel.toRouteJson(), shown.disclaimer))
            },
            onBack = { navController.popBackStack() },
            onGoToCartClick = { navController.navigate(CheckoutDestination.OrderSummery) },
            onTermsClick = openWebView,
            onBuyNowClick = openWebView,
        )
    }
}

/** Season passes and memberships by tab, with their comparison. */
fun NavGraphBuilder.addPurchaseDetailScreenForSeasonPasses(navController: NavHostController, openWebView: (String) -> Unit) {
    // The season-pass and membership lists are decoded independently, so either can be null while
    // the other is present.
    composableWithTracking<PurchaseDestination.PurchaseDetailWithSeasonPasses>(ScreenName.ProductList.value) { entry ->
        val route = entry.toRoute<PurchaseDestination.PurchaseDetailWithSeasonPasses>()
        val seasonPasses = route.seasonPassesList.toProducts()
        val memberships = route.membershipPassesList.toProducts()
        // The grid argument goes from JSON to MobileComparisonGridUiModel only when it is present,
        // matching how the listing encodes it with grid?.let.
        val viewModel by entry.salientViewModel<PurchaseDetailsSeasonPassesViewModel>(
            PurchaseDetailsSeasonPassesViewModel.Args(
                route.type, route.header, seasonPasses, memberships,
                route.mobileComparisonGridUiModel?.let { routeJson.decodeFromString<MobileComparisonGridUiModel>(it) },
            )
        )
        // Closing the disclaimer sheet sends the same action as opening it, but with false and an
        // empty text. Buy Now, links and terms all go to openWebView.
        PurchaseDetailsSeasonPassesScreen(
            viewModel = viewModel,
            onBack = { navController.popBackStack() },
            onBuyNowClick = openWebView,
            onComparePassClick = { index, title -> viewModel.onAction(PurchaseDetailSeasonPassesAction.OnComparePassClick(index, title)) },
            onShowDisclaimerBottomSheet = { viewModel.onAction(PurchaseDetailSeasonPassesAction.OnShowDisclaimerBottomSheet(true, it)) },
            onCloseClick = { viewModel.onAction(PurchaseDetailSeasonPassesAction.OnShowDisclaimerBottomSheet(false, "")) },
            onLaunchUrl = openWebView,
        )
    }
}

/** The passes side by side with their benefits. */
fun NavGraphBuilder.addCompareSeasonScreen(navController: NavHostController, openWebView: (String) -> Unit) {
    composableWithTracking<PurchaseDestination.ComparePasses>(ScreenName.ComparePasses.value) { entry ->
        val route = entry.toRoute<PurchaseDestination.ComparePasses>()
        // orEmpty turns a missing list into an empty one, so CompareSeasonPassesViewModel always
        // receives a non-null list, unlike the details screens.
        val viewModel by entry.salientViewModel<CompareSeasonPassesViewModel>(
            CompareSeasonPassesViewModel.Args(route.productTaxonomyUIModel.toProducts().orEmpty(), route.disclaimer)
        )
        CompareSeasonPassesScreen(
            viewModel = viewModel,
            onBuyNowClick = openWebView,
            onLaunchUrl = openWebView,
            onBack = { navController.popBackStack() },
        )
    }
}

/** The signed-in customer's passes and tickets that can be upgraded. */
fun NavGraphBuilder.addUpgradePassScreen(navController: NavHostController) {
    // A single, argument-free route whose view model is obtained without Args.
    composable<PurchaseDestination.UpgradePasses> { entry ->
        val viewModel by entry.salientViewModel<UpgradePassViewModel>()
        // The selected ticket's barcode and its upgrade SKUs become the next route's barcode and
        // variantSku.
        UpgradeYourVisitScreen(
            viewModel = viewModel,
            onBack = { navController.popBackStack() },
            onTicketSelected = { barcode, upgradeSkus ->
                navController.navigate(PurchaseDestination.UpgradeDailyTicketListing(barcode, upgradeSkus))
            },
        )
    }
}

/** The upgrades offered for one ticket. */
fun NavGraphBuilder.addUpgradeDailyTicketListingScreen(navController: NavHostController) {
    composable<PurchaseDestination.UpgradeDailyTicketListing> { entry ->
        val route = entry.toRoute<PurchaseDestination.UpgradeDailyTicketListing>()
        // Both values come straight from the route, with their defaults "" and an empty list when
        // they are absent.
        val viewModel by entry.salientViewModel<UpgradeDailyTicketViewModel>(UpgradeDailyTicketViewModel.Args(route.barcode, route.variantSku))
        // The PassInformation arguments are positional. For example, barcode "B1" with product id
        // "P9" and variantId 42 gives PassInformation("B1", "B1", "P9", "42"), with the barcode
        // repeated as productId and the variant id turned into text.
        UpgradeYourDailyTicketScreen(
            viewModel = viewModel,
            onBack = { navController.popBackStack() },
            onBuyNowClick = { product ->
                // The pass information's view model puts productSku into the cart as the product and names
                // productId as the upgraded barcode.
                navController.navigate(
                    PurchaseDestination.PassInformation(route.barcode, route.barcode, product.id, product.variantId.toString())
                )
            },
        )
    }
}

/** The pass holder's details for the chosen upgrade, which then goes into the cart. */
fun NavGraphBuilder.addPassInformation(navController: NavHostController) {
    composable<PurchaseDestination.PassInformation> { entry ->
        val route = entry.toRoute<PurchaseDestination.PassInformation>()
        val viewModel by entry.salientViewModel<PassInformationViewModel>(
            PassInformationViewModel.Args(route.barcode, route.productId, route.productSku, route.variantId)
        )
        // Each form field and the confirm button send their own action to the view model. Going to
        // the cart first sends OnRedirectToGoToScreen and then navigates to OrderSummery. The
        // upgrade-listing redirect pops one entry, which returns to the listing when
        // PassInformation was opened from it.
        PassInformationScreen(
            viewModel = viewModel,
            onConfirm = { viewModel.onAction(PassInformationAction.OnConfirm) },
            onBack = { navController.popBackStack() },
            onFirstNameEntered = { viewModel.onAction(PassInformationAction.OnFirstNameEntered(it)) },
            onLastNameEntered = { viewModel.onAction(PassInformationAction.OnLastNameEntered(it)) },
            onDobSelected = { viewModel.onAction(PassInformationAction.OnDobEntered(it)) },
            onRedirectToCartScreen = {
                viewModel.onAction(PassInformationAction.OnRedirectToGoToScreen)
                navController.navigate(CheckoutDestination.OrderSummery)
            },
            onRedirectToUpgradeListing = { navController.popBackStack() },
        )
    }
}

/** What was bought or upgraded, with activation of the passes. */
fun NavGraphBuilder.addPassInfoScreen(navController: NavHostController, onGoHome: () -> Unit, onGoToWallet: () -> Unit) {
    // Registers the PassSummery route; the function's name does not match the route's.
    composable<PurchaseDestination.PassSummery> { entry ->
        val route = entry.toRoute<PurchaseDestination.PassSummery>()
        // An empty tickets string skips decoding and gives an empty list. Any other value must be
        // a JSON array of TicketsModel, or decodeFromString throws.
        val tickets = if (route.tickets.isEmpty()) emptyList() else routeJson.decodeFromString<List<TicketsModel>>(route.tickets)
        val viewModel by entry.salientViewModel<PassSummeryViewModel>(PassSummeryViewModel.Args(tickets))
        // Back calls onGoHome instead of popping the stack, and activating a pass goes to the view
        // model's activatePass.
        PassSummaryScreen(
            onBack = onGoHome,
            onActivateClicked = { viewModel.activatePass(PassSummeryAction.OnActivatePass(it)) },
            onRedirectToWalletScreen = onGoToWallet,
            viewModel = viewModel,
        )
    }
}
