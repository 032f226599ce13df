/*
 * One option of a category filter; its untyped value serializes only through a registered
 * contextual serializer.
 */
package com.alretra.kmp.presentation.model

import kotlinx.serialization.Contextual
import kotlinx.serialization.Serializable

@Serializable
data class PoiCategoryFilterValueUiModel(
    @Contextual val value: Any,
    val label: String,
    val image: String?,
)
