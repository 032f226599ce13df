/*
 * Stores park data in a local SQLDelight database in three tables: the park list, per-park
 * configuration and a featured-product list. Writes switch to the default dispatcher, and the
 * park-list batch insert runs inside a transaction. Configuration sub-objects and the product list
 * are stored as JSON text through JsonUtil.json, and the product list is decoded back when read.
 * The Flow-returning reads re-run their query whenever the table changes, while the suspend reads
 * return a single snapshot.
 */
package com.alretra.kmp.home.data.local

import app.cash.sqldelight.coroutines.asFlow
import app.cash.sqldelight.coroutines.mapToList
import app.cash.sqldelight.coroutines.mapToOneOrNull
import com.alretra.kmp.core.db.JsonUtil
import com.alretra.kmp.core.db.ParkConfigQueries
import com.alretra.kmp.core.db.ParkListDBModel
import com.alretra.kmp.core.db.ParkListQueries
import com.alretra.kmp.core.db.ParkProductListTableQueries
import com.alretra.kmp.core.db.AlreTraDb
import com.alretra.kmp.core.domain.home.ParkConfig
import com.alretra.kmp.core.domain.home.ParkProduct
import com.alretra.kmp.core.domain.home.ParkProductItem
import com.alretra.kmp.core.ui.assets.StringAssetIdentifiers
import com.alretra.kmp.core.utils.DispatcherProvider
import com.alretra.kmp.core.utils.StringResolver
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.withContext
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString

public class ParkLocalDataSource(
    public val database: AlreTraDb,
    public val dispatcherProvider: DispatcherProvider,
    public val stringResolver: StringResolver,
): ParkDao {

    public val parkListQueries: ParkListQueries = database.parkListQueries
    public val parkConfigQueries: ParkConfigQueries = database.parkConfigQueries
    public val parkProductListTableQueries: ParkProductListTableQueries = database.parkProductListTableQueries

    /**
     * selectParkConfig() is called once at construction, so this holds a query object, and rows
     * are read only when a caller executes or observes it.
     */
    public val parkConfig = parkConfigQueries.selectParkConfig()

    /**
     * The stored park list, re-read whenever the table changes.
     */
    public fun getPark(): Flow<List<ParkListDBModel>> =
        parkListQueries.selectAll().asFlow().mapToList(dispatcherProvider.default)

    /**
     * All rows are inserted inside one transaction, one insertPark call per element, in list order.
     */
    override suspend fun insertParkList(parkList: ArrayList<ParkListDBModel>): Unit = withContext(dispatcherProvider.default) {
        // If any insertPark call throws, the transaction rolls back, so none of this call's rows
        // are kept.
        database.transaction {
            parkList.forEach {
                parkListQueries.insertPark(
                    parkId = it.parkId,
                    parkCode = it.parkCode,
                    parkName = it.parkName,
                    city = it.city,
                    state = it.state,
                    mapId = it.mapId,
                    parkDistance = it.parkDistance,
                    parkImageUrl = it.parkImageUrl,
                    parkType = it.parkType,
                    slug = it.slug,
                    latitude = it.latitude,
                    longitude = it.longitude,
                    isHomePark = it.isHomePark,
                    isSixFlagPark = it.isSixFlagPark,
                    appBanner = it.appBanner,
                    appFooter = it.appFooter,
                    imageSource = it.imageSource,
                    hideFromParkSelector = it.hideFromParkSelector
                )
            }
        }
    }

    /**
     * Collectors of getPark receive an empty list after this delete, because the observed query
     * re-runs.
     */
    override suspend fun clearParkList(): Unit = withContext(dispatcherProvider.default) {
        parkListQueries.deleteAll()
    }

    override suspend fun insertParkConfig(keyValue: ParkConfig){
        withContext(dispatcherProvider.default) {
            database.transaction {
                // A null parkCode is stored as an empty string. Each nested config object is
                // written as JSON text, so readers must decode these columns with the same
                // JsonUtil.json settings.
                parkConfigQueries.insertOrReplaceParkConfig(
                    parkId = keyValue.parkId,
                    parkCode = keyValue.parkCode.orEmpty(),
                    parkName = keyValue.parkName,
                    poiConfig = JsonUtil.json.encodeToString(keyValue.poiConfig),
                    walletConfig = JsonUtil.json.encodeToString(keyValue.walletConfig),
                    parkStrings = JsonUtil.json.encodeToString(keyValue.parkStrings),
                    serviceCache = JsonUtil.json.encodeToString(keyValue.serviceCache),
                    productMarketing = JsonUtil.json.encodeToString(keyValue.productMarketing),
                    signatureEvent = JsonUtil.json.encodeToString(keyValue.configSignatureEvents)
                )
            }
        }
    }

    override suspend fun clearParkConfig(): Unit = withContext(dispatcherProvider.default) {
        parkConfigQueries.deleteAll()
    }


    /**
     * Returns null when no row matches, and executeAsOneOrNull throws if the query yields more
     * than one row.
     */
    override suspend fun getHomeParkNonFlow(): ParkListDBModel? {
        return withContext(dispatcherProvider.default) {
            return@withContext parkListQueries.selectHomePark().executeAsOneOrNull()
        }
    }

    override suspend fun setHomePark(parkId: String): Unit = withContext(dispatcherProvider.default) {
        parkListQueries.updateHomePark(parkId)
    }


    override suspend fun getParkByType(list: List<String>?): List<ParkListDBModel> {
        return withContext(dispatcherProvider.default){
            // A null or empty filter means no filtering: getParkByType(emptyList()) returns every
            // stored park, not none. Any other list is passed to the getParkByType query.
            return@withContext when {
                (list.isNullOrEmpty())-> {
                    parkListQueries.selectAll().executeAsList()
                }

                else -> {
                    parkListQueries.getParkByType(list).executeAsList()
                }
            }
        }

    }

    /**
     * Emits null when the table has no row. A null heading becomes "", and a null productList
     * column, or JSON that decodes to null, becomes an empty list. Malformed JSON makes
     * decodeFromString throw inside the flow.
     */
    override fun getParkProductList(): Flow<ParkProduct?> {
        return parkProductListTableQueries.getAllParkProducts().asFlow().mapToOneOrNull(dispatcherProvider.default).map {
            val table = it ?: return@map null
            val heading = table.heading ?: ""
            val productList = table.productList?.let { json ->
                JsonUtil.json.decodeFromString<List<ParkProductItem>?>(json)
            } ?: emptyList()

            ParkProduct(
                id = table.id,
                heading = heading,
                productList = productList
            )
        }
    }

    /**
     * The heading is resolved through stringResolver at write time, so the stored text is whatever
     * the resolver returns at that moment rather than being re-resolved on read. Lists with equal
     * contents give equal hash codes, so inserting the same items twice uses the same id string.
     */
    override suspend fun insertParkProduct(productList: List<ParkProductItem>): Unit = withContext(dispatcherProvider.default) {
        // The list's hash code serves as the row id
        parkProductListTableQueries.insertProduct(
            id = productList.hashCode().toString(),
            heading = stringResolver.resolve(StringAssetIdentifiers.HOME_FEATURED_PRODUCTS),
            productList = JsonUtil.json.encodeToString(productList)
        )
    }

    /**
     * After this delete, getParkProductList emits null.
     */
    override suspend fun clearParkProductList(): Unit = withContext(dispatcherProvider.default) {
        parkProductListTableQueries.deleteAll()
    }
}
