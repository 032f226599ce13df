/*
 * Declares suspend calls for remote purchase data; each returns a sandwich ApiResponse that holds
 * either a list of response models or a failure.
 */
package com.alretra.kmp.purchase.data

import com.alretra.kmp.purchase.data.model.MobileProductHighlightsResponse
import com.alretra.kmp.purchase.data.model.PurchaseTaxonomyResponse
import com.skydoves.sandwich.ApiResponse

public interface PurchaseApi {
    suspend fun fetchMobileProductHighlights(): ApiResponse<List<MobileProductHighlightsResponse>>

    suspend fun getPurchaseCategories(parkId: String): ApiResponse<List<PurchaseTaxonomyResponse>>
}
