/*
 * Flattened UI representation of one point of interest. It combines park, venue and POI
 * identifiers, descriptive text and media, ride attributes such as height, thrill level and water
 * ride, dining data and display flags. Nested UI models and domain enums carry the structured
 * pieces. @Immutable lets Compose skip recomposition when an equal instance is passed. Data-class
 * equality compares every field, so a change to any flag, such as isFavouriteLoading, yields an
 * unequal model.
 */
package com.alretra.kmp.presentation.model

import androidx.compose.runtime.Immutable
import com.alretra.kmp.core.domain.pois.model.OneShotLink
import com.alretra.kmp.core.domain.pois.model.PoiCategoryType
import com.alretra.kmp.core.domain.pois.model.PoiThrillLevel
import kotlinx.serialization.Serializable

/**
 * Every nested property type must itself be serializable for the generated serializer to compile.
 */
@Serializable
@Immutable
data class PoiModel(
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
    val type: IdNameUiModel,
    val waterRide: Boolean,
    val height: HeightUiModel,
    val area: AreaUiModel,
    val thrillLevel: PoiThrillLevel,
    val location: LocationUiModel,
    val fastPass: List<IdNameUiModel>,
    val parkModes: List<IdNameUiModel>,
    val events: List<String>,
    val image: String,
    val imageSource: String,
    val moreInfoButton: MoreInfoUiModel,
    val landmark: String,
    val mediaGallery: List<MediaItemUiModel>,
    val menu: String,
    val showType: IdNameUiModel,
    val audience: List<IdNameUiModel>,
    val iconPOI: String,
    val isAcceptDiningPlan: Boolean,
    val isMobileOrderEligible: Boolean,
    val isTastingLocation: Boolean,
    val seating: List<IdNameUiModel>,
    val dietary: List<IdNameUiModel>,
    val foodTypes: List<IdNameUiModel>,
    var isFavourite: Boolean,
    val isFavouriteLoading: Boolean,
    val isSUFLAvailable: Boolean,
    val distanceOrArea: String,
    val minimumHeightText: String,
    val enableCardLink: Boolean,

    val usage: String,
    val oneShotLink: OneShotLink,
    val isExtraCost: Boolean,
    val sponsorLogo: String,
    val poiSubcategory: String,
    val diningPlans: List<DiningPlanUiModel>,

    /**
     * Whether this POI should display its wait time.
     */
    val waitTimeEnabled: Boolean,
)
