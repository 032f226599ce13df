/*
 * Storage contract for featured lists: a stream of the stored lists, batch insert, and clearing
 * them all.
 */
package com.alretra.kmp.poi.data.local

import com.alretra.kmp.core.domain.pois.model.FeaturedPoi
import kotlinx.coroutines.flow.Flow

internal interface FeaturedPoiDao {
    fun observeFeaturedPoi(): Flow<List<FeaturedPoi>>

    suspend fun insertFeaturedPoi(featuredPois: List<FeaturedPoi>)

    suspend fun removeFeaturedPoi()
}
