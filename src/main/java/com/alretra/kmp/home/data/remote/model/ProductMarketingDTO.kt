/*
 * Serializable model that maps the serialized key season_pass_benefits onto the seasonPassBenefits
 * list of SeasonPassBenefitDTO items.
 */
package com.alretra.kmp.home.data.remote.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ProductMarketingDTO(
    @SerialName("season_pass_benefits") val seasonPassBenefits: List<SeasonPassBenefitDTO>
)
