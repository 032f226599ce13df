package com.alretra.android.purchases.navigation

import com.alretra.android.core.ui.navigation.Destination
import kotlinx.serialization.Serializable

@Serializable
sealed class PurchaseDestination : Destination() {
    @Serializable
    data class PurchaseListing(
        val selectedTab: String = ""
    ) : PurchaseDestination()

    /**
     * Only type and header lack defaults and must be passed; omitted fields fall back to an empty
     * string, an empty list or null.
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

    @Serializable
    data class PurchaseDetailWithSeasonPasses(
        val type: String,
        val header: String,
        val fimsId: String = "",
        val seasonPassesList: String? = null,
        val membershipPassesList: String? = null,
        val mobileComparisonGridUiModel: String? = null,
    ) : PurchaseDestination()

    @Serializable
    data class PassSummery(
        val tickets: String = ""
    ) : PurchaseDestination()

    @Serializable
    data class PassInformation(
        val barcode: String = "",
        val productId: String = "",
        val productSku: String = "",
        val variantId: String = ""
    ) : PurchaseDestination()

    /**
     * Holds no arguments, so a single data object instance serves every navigation.
     */
    @Serializable
    data object UpgradePasses : PurchaseDestination()

    @Serializable
    data class UpgradeDailyTicketListing(
        val barcode: String = "",
        val variantSku: List<String> = listOf(),
    ) : PurchaseDestination()

    /**
     * Both fields are required here, unlike the other destinations.
     */
    @Serializable
    data class ComparePasses(
        val productTaxonomyUIModel: String,
        val disclaimer: String,
    ) : PurchaseDestination()

}
