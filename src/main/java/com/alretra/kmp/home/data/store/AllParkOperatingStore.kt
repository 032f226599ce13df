/*
 * Fetches operating hours for all parks through ParkApi and serves them as a Store5 store keyed by
 * Any. The real work happens in a private inner store that has only a fetcher, and stream and both
 * clear overloads forward to it unchanged. On success the fetcher copies each network record into
 * AllParkOperatingHours, ParkOperatingDetails and ParkOperatingItem. On failure it throws, and the
 * error reaches collectors of stream.
 */
package com.alretra.kmp.home.data.store

import com.alretra.kmp.core.domain.home.AllParkOperatingHours
import com.alretra.kmp.core.domain.home.ParkOperatingDetails
import com.alretra.kmp.core.domain.home.ParkOperatingItem
import com.alretra.kmp.home.data.remote.ParkApi
import com.skydoves.sandwich.ApiResponse
import com.skydoves.sandwich.getOrThrow
import kotlinx.coroutines.flow.Flow
import org.mobilenativefoundation.store.core5.ExperimentalStoreApi
import org.mobilenativefoundation.store.store5.Fetcher
import org.mobilenativefoundation.store.store5.Store
import org.mobilenativefoundation.store.store5.StoreBuilder
import org.mobilenativefoundation.store.store5.StoreReadRequest
import org.mobilenativefoundation.store.store5.StoreReadResponse

@OptIn(ExperimentalStoreApi::class)
class AllParkOperatingStore(private val remoteDateSource: ParkApi) : Store<Any, List<AllParkOperatingHours>> {
    private val operatingStore = StoreBuilder.from(
        fetcher = Fetcher.of<Any, List<AllParkOperatingHours>> {
            val response: ApiResponse<List<AllParkOperatingHours>> = when (val apiResponse = remoteDateSource.fetchParkOperatingHours()) {
                is ApiResponse.Success -> ApiResponse.Success(
                    apiResponse.data.map { networkOP ->
                        AllParkOperatingHours(
                            parkId = networkOP.parkId.toString(),
                            date = networkOP.date,
                            isParkClosed = networkOP.isParkClosed,
                            operatings = networkOP.operatings.map { nOp ->
                                ParkOperatingDetails(
                                    operatingTypeId = nOp.operatingTypeId,
                                    operatingTypeName = nOp.operatingTypeName,
                                    items = nOp.items.map { nit ->
                                        ParkOperatingItem(
                                            assignmentDisplayName = nit.assignmentDisplayName,
                                            assignmentDescription = nit.assignmentDescription,
                                            timeFrom = nit.timeFrom,
                                            timeTo = nit.timeTo
                                        )
                                    }
                                )
                            }
                        )
                    }
                )
                is ApiResponse.Failure.Error -> apiResponse
                is ApiResponse.Failure.Exception -> apiResponse
            }
            // getOrThrow returns the mapped list on success and throws for Error or Exception, so
            // a failed call never produces a value.
            response.getOrThrow()
        }
    ).build()

    override fun stream(request: StoreReadRequest<Any>): Flow<StoreReadResponse<List<AllParkOperatingHours>>> {
        return operatingStore.stream(request)
    }

    override suspend fun clear() {
        operatingStore.clear()
    }

    override suspend fun clear(key: Any) {
        operatingStore.clear(key)
    }
}
