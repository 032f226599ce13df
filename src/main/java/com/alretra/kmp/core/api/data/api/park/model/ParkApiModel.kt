/*
 * Holds one park record decoded from JSON with kotlinx.serialization, where each @SerialName maps
 * a JSON key to a differently named property, such as parkId to id. Beyond the decoded fields, the
 * two methods derive values from id alone: a short code string and a yes/no flag, and neither
 * reads any other field.
 */
package com.alretra.kmp.core.api.data.api.park.model

import com.alretra.kmp.core.api.data.api.core.model.ImageApiModel
import com.alretra.kmp.core.api.data.api.core.model.LocationApiModel
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Under the default Json settings, a property with a default value may be missing from the input,
 * but a nullable property without a default, such as parkingUrl or chatUrl, must appear as a key,
 * though its value may be null.
 */
@Serializable
@Suppress("LongParameterList")
data class ParkApiModel(
    @SerialName("parkId") val id: Int,
    val name: String,
    val location: LocationApiModel,
    val city: String,
    val state: String,
    @SerialName("image") val parkImages: ImageApiModel,
    @SerialName("parkMapImageURL") val mapImages: ImageApiModel,
    @SerialName("upcomingHours") val hours: List<ParkHoursApiModel>? = null,
    val isWaterPark : Boolean,
    @SerialName("parkMapPdf") val pdfUrl: String? = null,
    val concept3dMapId: String? = null,
    @SerialName("parkingUrl_en") val parkingUrl: String?,
    val storeUrl: String?,
    @SerialName("flashPassStoreUrl") val flashPassUrl: String? = null,
    @SerialName("diningStoreUrl") val diningUrl: String?,
    val accessibilityGuideUrl: String? = null,
    val healthSafetyUrl: String? = null,
    val guestSafetyUrl: String? = null,
    val parkPoliciesUrl: String? = null,
    val accessibilityFaqUrl: String? = null,
    @SerialName("groupStoreUrl") val groupPassPurchaseUrl: String?,
    @SerialName("groupSalesInquiryUrl") val groupPassInquiryUrl: String? = null,
    @SerialName("flashPassUrl") val bookFlashPassUrl: String?= null,
    val chatUrl: String?,
    val speedyDailyStoreUrl: String?,
    val speedySeasonStoreUrl: String?,
    val promotionBanner: PromotionBannerApiModel? = null,
    val parkMapPreviewImageUrl: String?,
    val pictureStoreUrl: String?,
    val pomVomUrl: String?,
    val allParkPassportStoreUrl: String?

){
    /**
     * Looks id up in a fixed table, so id 2 gives "SFOG"; any id not listed, such as 4 or 31,
     * falls to the else branch and returns an empty string rather than null.
     */
    fun getAbbreviation(): String {
        return when (id) {
            1 -> "SFOT"
            2 -> "SFOG"
            3 -> "SFSL"
            5 -> "SFGA"
            6 -> "SFMM"
            7 -> "SFGR"
            8 -> "SFFT"
            10 -> "SFHHA"
            11 -> "SFHHLA"
            13 -> "SFHHCH"
            14 -> "SFAM"
            17 -> "SFDK"
            20 -> "SFNE"
            32 -> "SFHHOX"
            28 -> "SFMX"
            29 -> "SFMC"
            23 -> "SFHHNJ"
            24 -> "SFGE"
            25 -> "SFWWA"
            42 -> "SFHHCO"
            43 -> "SFFC"
            44 -> "SFWWB"
            45 -> "SFDL"
            46 -> "SFWWP"
            47 -> "SFWWST"
            48 -> "SFMW"
            else -> ""
        }
    }

    /**
     * Returns false only for the 16 listed ids and true for every other id, including ones missing
     * from getAbbreviation, so id 1 gives true while id 10 gives false.
     */
    fun hasSpeedyLogoAccess(): Boolean {
        return id !in listOf(10, 11, 13, 29, 31, 32, 23, 24, 25, 42, 43, 44, 45, 46, 47, 48)
    }
}
