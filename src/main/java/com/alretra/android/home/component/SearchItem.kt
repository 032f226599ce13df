/*
 * Holds one search result's display and lookup fields; each is optional and defaults to null.
 */
package com.alretra.android.home.component

data class SearchItem(
    val name: String? = null,
    val image: String? = null,
    val description: String? = null,
    val category: String? = null,
    val poiType: String? = null,
    val fimsId: String? = null,
    val productCategory: Int? = null,
)
