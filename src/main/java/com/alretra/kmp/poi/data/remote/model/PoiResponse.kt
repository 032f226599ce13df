/*
 * Holds one point of interest decoded from JSON by kotlinx.serialization, with its nested objects
 * and lists decoded into other response types.
 */
package com.alretra.kmp.poi.data.remote.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Properties with a default may be missing from the JSON. The others must appear as keys, or
 * decoding throws a MissingFieldException. Nullable ones without a default, such as type, fastPass
 * or seating, may carry null, but parkId, name and locationResponse may not. The SerialName
 * annotations read the keys height, area, location, moreInfoButton and mediaGallery into
 * properties whose names end in Response.
 */
@Serializable
data class PoiResponse(
    val parkId: Int,
    val venueId: Int? = null,
    val poiId: Int? = null,
    val fimsId: String? = null,
    val uuid: String? = null,
    val name: String,
    val isActive: Boolean = false,
    val isMobile: Boolean = false,
    val description: String? = null,
    val type: IdNameResponse?,

    val waterRide: Boolean? = null,

    @SerialName("height")
    val heightResponse: HeightResponse?,

    @SerialName("area")
    val areaResponse: AreaResponse?,

    val thrillLevel: Int? = null,

    @SerialName("location")
    val locationResponse: LocationResponse,

    val fastPass: List<IdNameResponse>?,
    val parkModes: List<IdNameResponse>?,
    val events: List<String>?,

    val image: String? = null,
    val imageSource: String? = null,

    @SerialName("moreInfoButton")
    val moreInfoButtonResponse: MoreInfoButtonResponse? = null,

    val landmark: String? = null,

    @SerialName("mediaGallery")
    val mediaGalleryResponse: List<MediaGalleryResponse>?,

    val menu: String? = null,
    val showType: IdNameResponse? = null,
    val audience: List<IdNameResponse>?,

    val iconPOI: String? = null,
    val isAcceptDiningPlan: Boolean? = null,
    val isMobileOrderEligible: Boolean? = null,
    val isTastingLocation: Boolean? = null,
    val seating: List<IdNameResponse>?,
    val dietary: List<IdNameResponse>?,
    val foodTypes: List<IdNameResponse>?,
    val enableCardLink: Boolean? = null,
    val usage: String? = null,
    val oneShotLink: OneShotLinkResponse? = null,
    val isExtraCost: Boolean = false,
    val sponsor: SponsorResponse? = null,
    val eventDates: List<EventDateResponse>? = null,
    val poiSubcategory: String? = null,
    val diningPlans: List<DiningPlans>? = null,
    val waitTimeEnabled: Boolean? = null,
    val overrideText: String? = null
)
