/*
 * Holds one point of interest as an immutable, serializable record that groups park and venue ids,
 * descriptive text, several id-name lists and nested value types such as location, height and
 * sponsor.
 */
package com.alretra.kmp.core.domain.pois.model

import kotlinx.serialization.Serializable

/**
 * No parameter has a default, so under default Json settings the generated serializer fails on
 * input missing any property; waitTimeEnabled alone is nullable. As a data class, equality and
 * copy cover every property.
 */
@Serializable
data class PoiDomain(
    val parkId: Int,
    val venueId: Int,
    val category: PoiCategoryType,
    val poiId: Int,
    val fimsId: String,
    val uuid: String,
    val name: String,
    val isActive: Boolean,
    val isMobile: Boolean,
    val description: String,
    val type: IdName,
    val waterRide: Boolean,
    val height: Height,
    val area: Area,
    val thrillLevel: PoiThrillLevel,
    val location: Location,
    val fastPass: List<IdName>,
    val parkModes: List<IdName>,
    val events: List<String>,
    val image: String,
    val imageSource: String,
    val moreInfoButton: MoreInfoButton,
    val landmark: String,
    val mediaGallery: List<MediaGallery>,
    val menu: String,
    val showType: IdName,
    val audience: List<IdName>,
    val iconPOI: String,
    val isAcceptDiningPlan: Boolean,
    val isMobileOrderEligible: Boolean,
    val isTastingLocation: Boolean,
    val seating: List<IdName>,
    val dietary: List<IdName>,
    val foodTypes: List<IdName>,
    val enableCardLink: Boolean,
    val usage: String,
    val oneShotLink: OneShotLink,
    val isExtraCost: Boolean,
    val sponsor: Sponsor,
    val eventDates: List<EventDate>,
    val poiSubcategory: String,
    val diningPlans: List<DiningPlan>,
    val waitTimeEnabled: Boolean?,
    val overrideText: String
)
