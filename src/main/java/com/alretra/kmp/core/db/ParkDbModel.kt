package com.alretra.kmp.core.db

import app.cash.sqldelight.ColumnAdapter
import com.alretra.kmp.core.db.dao.model.ParkHoursDbModel
import com.alretra.kmp.core.db.dao.model.PromotionBannerDbModel

/**
 * Row shape for a park.
 *
 * The `hours` and `promotionBanner` columns are stored as strings through [Adapter].
 */
data class ParkDbModel(
    val id: Long,
    val name: String,
    val abbreviation: String,
    val city: String,
    val state: String,
    val thumbnailUrl: String,
    val parkImageUrl: String,
    val latitude: Double,
    val longitude: Double,
    val isWaterPark: Boolean,
    val concept3dMapId: String?,
    val mapImageUrl: String?,
    val pdfMapUrl: String?,
    val parkingUrl: String,
    val storeUrl: String,
    val flashPassUrl: String?,
    val diningUrl: String,
    val accessibilityGuideUrl: String?,
    val healthSafetyUrl: String?,
    val guestSafetyUrl: String?,
    val parkPoliciesUrl: String?,
    val accessibilityFaqUrl: String?,
    val hours: List<ParkHoursDbModel>?,
    val groupPassPurchaseUrl: String,
    val groupPassInquiryUrl: String,
    val bookFlashPassUrl: String?,
    val chatUrl: String,
    val speedyDailyStoreUrl: String?,
    val speedySeasonStoreUrl: String?,
    val hasSpeedyLogoAccess: Boolean,
    val promotionBanner: PromotionBannerDbModel?,
    val parkMapPreviewImageUrl: String?,
    val pictureStoreUrl: String?,
    val pomVomUrl: String?,
    val allParkPassportStoreUrl: String?,
) {
    /**
     * String↔model adapters for the `hours` and `promotionBanner` columns.
     */
    class Adapter(
        val hoursAdapter: ColumnAdapter<List<ParkHoursDbModel>, String>,
        val promotionBannerAdapter: ColumnAdapter<PromotionBannerDbModel, String>,
    )
}
