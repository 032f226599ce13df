/*
 * Immutable display data for one park card in the explore list; distance and buttonText are
 * ready-made text, while parkStatus keeps the domain enum.
 */
package com.alretra.kmp.home.presentation.parkhome.model

import androidx.compose.runtime.Immutable

import com.alretra.kmp.core.domain.home.ParkStatusEnum

@Immutable
data class HomeExploreParkUIModel(
    val id: String,
    val imageUrl: String,
    val parkId: String,
    val parkName: String,
    val city: String,
    val state: String,
    val distance: String,
    val parkStatus: ParkStatusEnum,
    val buttonText: String,
)
