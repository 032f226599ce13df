/*
 * Plain data holder for one search result; every field is nullable and defaults to null, so any
 * subset may be set.
 */
package com.alretra.kmp.algolia.presentation.algolia.model

data class SearchItem(
    val showType: String? = null,
    val poiType: String? = null,
    val itemId: Int? = null,
    val name: String? = null,
    val description: String? = null,
    val image: String? = null,
    val fimsId: String? = null,
    val productCategory: Int? = null,
) {
    /**
     * Replaces the generated toString so that itemId is labelled "id"; null fields print as
     * "null".
     */
    override fun toString(): String {
        return "SearchItem(" +
                "showType=$showType, " +
                "poiType=$poiType, " +
                "id=$itemId, " +
                "name=$name, " +
                "description=$description, " +
                "image=$image, " +
                "fimsId=$fimsId, " +
                "productCategory=$productCategory" +
                ")"
    }
}
