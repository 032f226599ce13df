/*
 * Pairs each insert with a clear for the same data. Reads are one-shot suspend calls, except
 * getParkProductList, which returns a Flow whose value may be null.
 */
package com.alretra.kmp.home.data.local

import com.alretra.kmp.core.db.ParkListDBModel
import com.alretra.kmp.core.domain.home.ParkConfig
import com.alretra.kmp.core.domain.home.ParkProduct
import com.alretra.kmp.core.domain.home.ParkProductItem
import kotlinx.coroutines.flow.Flow

/**
 * The park list, park config and featured-product tables.
 */
interface ParkDao {
    suspend fun insertParkList(parkList: ArrayList<ParkListDBModel>)
    suspend fun clearParkList()
    suspend fun insertParkConfig(keyValue: ParkConfig)
    suspend fun clearParkConfig()
    /**
     * The result is nullable, so callers must handle the case where no home park exists.
     */
    suspend fun getHomeParkNonFlow(): ParkListDBModel?
    suspend fun setHomePark(parkId: String)
    suspend fun getParkByType(list: List<String>?): List<ParkListDBModel>
    fun getParkProductList(): Flow<ParkProduct?>
    suspend fun insertParkProduct(productList: List<ParkProductItem>)
    suspend fun clearParkProductList()
}
