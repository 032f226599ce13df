/*
 * Mutable serializable button record whose four fields are all optional and default to null when
 * missing.
 */
package com.alretra.kmp.purchase.data.model

import kotlinx.serialization.Serializable

@Serializable
data class Buttons(
	var title: String? = null,
	var newTab: Boolean? = null,
	var type: String? = null,
	var ecomLink: String? = null
)
