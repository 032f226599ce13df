package com.alretra.kmp.core.domain.home

/**
 * Domain model for a park product area that groups one or more product items.
 *
 * [id]            — Identifier for this area.
 * [heading]       — Group heading.
 * [productList]   — Items within this area.
 */
data class ParkProduct(
    val id: String,
    val heading: String,
    val productList: List<ParkProductItem>,
)
