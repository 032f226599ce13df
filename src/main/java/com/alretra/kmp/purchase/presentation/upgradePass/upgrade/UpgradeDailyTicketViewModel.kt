/*
 * Drives the daily-ticket upgrade screen. On creation it marks the state as in progress with the
 * pass barcode, then follows the home park and that park's config. Each config data emission
 * starts a product fetch for the SKUs in the arguments, carrying the park's season-pass benefits.
 * Results are sorted by price and mapped into comparison cards. A shared request counter makes
 * sure only the latest fetch writes the state, and the state is replaced only while it is an
 * UpgradeDailyTicketState.
 */
package com.alretra.kmp.purchase.presentation.upgradePass.upgrade

import com.alretra.kmp.core.ui.presentation.core.model.ViewEvent
import com.alretra.kmp.core.ui.presentation.core.model.ViewAction
import androidx.compose.runtime.Immutable
import com.alretra.kmp.purchase.presentation.upgradePass.upgrade.model.ProductComparable
import com.alretra.kmp.core.domain.checkout.model.product.Product
import com.alretra.kmp.core.domain.checkout.CommerceToolDataSource
import com.alretra.kmp.core.domain.home.ParkRepository
import com.alretra.kmp.core.domain.home.SeasonPassBenefit
import com.alretra.kmp.core.domain.purchases.PurchaseRepository
import com.alretra.kmp.core.ui.analytics.AnalyticsHandler
import com.alretra.kmp.core.ui.presentation.core.SalientViewModel
import com.alretra.kmp.core.ui.presentation.core.model.SnackState
import com.alretra.kmp.core.ui.presentation.core.model.ViewState
import com.alretra.kmp.core.utils.ErrorHandler
import com.alretra.kmp.core.utils.StringResolver
import com.alretra.kmp.purchase.presentation.upgradePass.upgrade.model.UpgradeDailyTicketState
import kotlinx.coroutines.flow.collectLatest
import kotlin.concurrent.Volatile
import org.mobilenativefoundation.store.store5.StoreReadResponse

@Immutable
internal class UpgradeDailyTicketViewModel(
    private val args: Args,
    private val purchaseRepository: PurchaseRepository,
    private val commerceToolDataSource: CommerceToolDataSource,
    private val errorHandler: ErrorHandler,
    private val stringResolver: StringResolver,
    private val parkRepository: ParkRepository,
    analyticsHandler: AnalyticsHandler,
) : SalientViewModel<UpgradeDailyTicketState, ViewAction, ViewEvent>() {

    /**
     * The barcode is copied into the state once in init, while the same variantSku list is sent
     * with every product fetch.
     */
    data class Args(
        val barcode: String,
        val variantSku: List<String>,
    )

    // Identifies the most recently started product fetch; only its result updates the state.
    @Volatile
    private var latestUpgradeRequest = 0

    init {
        // Collection starts in a background coroutine, so products can only arrive after this
        // state update has been queued.
        getParkConfig()
        updateState {
            (it as? UpgradeDailyTicketState)?.copy(inProgress = true, barcode = args.barcode) ?: it
        }
    }

    // Follows the home park and, once its config is loaded, fetches the upgrade products.
    private fun getParkConfig() {
        launchIo {
            // collectLatest cancels the park-config collection when the home park changes, so only
            // the latest park loads products; a null park loads nothing.
            parkRepository.getHomePark().collectLatest { parkDomain ->
                parkDomain?.let { park ->
                    parkRepository.observeParkConfig(
                        park.parkId,
                        refresh = false,
                    ).collectLatest { response ->
                        if (response is StoreReadResponse.Data) {
                            // Loading and error responses are skipped, so the state stays in
                            // progress until a data response arrives.
                            val seasonPassBenefits = response.value.productMarketing.seasonPassBenefits
                            loadUpgradePass(args.variantSku, seasonPassBenefits)
                        }
                    }
                }
            }
        }
    }

    private fun loadUpgradePass(variantSku: List<String>, seasonPassBenefits: List<SeasonPassBenefit>) {
        // The request number is claimed before launching. If fetch 1 finishes after fetch 2 has
        // started, it sees 1 != 2 and is dropped.
        val request = ++latestUpgradeRequest
        launchIo {
            commerceToolDataSource.getProducts(variantSku) { products ->
                if (request != latestUpgradeRequest) return@getProducts Unit
                // inProgress only becomes false here, on a successful and current result.
                updateState {
                    if (it is UpgradeDailyTicketState) {
                        // The products are sorted by price before mapping, so the cards appear
                        // cheapest first.
                        it.copy(
                            inProgress = false,
                            upgradePass = products.upgradePass.sortedBy { product -> product.price }
                                .map { product -> product.toProductComparable(seasonPassBenefits) }
                        )
                    } else {
                        // Any other state type is returned unchanged rather than overwritten.
                        it
                    }
                }
            }
        }
    }

    /**
     * The screen starts with an empty barcode and no products. init then fills in the barcode, and
     * loadUpgradePass fills in the products.
     */
    override fun createInitialState(): UpgradeDailyTicketState = UpgradeDailyTicketState(
        inProgress = false,
        snackState = SnackState.None,
        upgradePass = emptyList(),
        barcode = ""
    )
}

/**
 * An upgrade product for the comparison cards: its current variant, first image and price, and for
 * each of the park's season-pass benefits (in their order) whether the variant carries it as an
 * attribute.
 */
private fun Product.toProductComparable(seasonPassBenefits: List<SeasonPassBenefit>) = ProductComparable(
    id = id,
    sku = current?.sku.orEmpty(),
    variantId = current?.id ?: 1,
    image = images.firstOrNull().orEmpty(),
    name = name,
    price = currencySymbol + price,
    priceDisclosure = legalText.orEmpty(),
    supportedFeatures = seasonPassBenefits.sortedBy { it.order }.associateTo(LinkedHashMap()) { benefit ->
        benefit.label.orEmpty() to (current?.attributes?.any { it.name == benefit.id } == true)
    },
)
