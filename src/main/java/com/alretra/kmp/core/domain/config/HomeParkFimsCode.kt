/*
 * Finds the park code listed for the home park among the repository's fims park codes. It suspends
 * until a non-null home park arrives, then until the first settled code response, and matches
 * entries by park ID.
 */
package com.alretra.kmp.core.domain.config

import com.alretra.kmp.core.domain.home.ParkRepository
import kotlinx.coroutines.flow.filterNot
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import org.mobilenativefoundation.store.store5.StoreReadResponse

class HomeParkFimsCode(private val parkRepository: ParkRepository) {
    suspend fun findFimsCode(): String? {
        val homePark = parkRepository.getHomePark()
            .filterNotNull()
            .first()

        // Wait for the first response that is neither loading nor "no new data".
        return parkRepository.observeParkFimsCodes()
            .filterNot { response ->
                response is StoreReadResponse.Loading || response is StoreReadResponse.NoNewData
            }
            .first()
            .dataOrNull()
            ?.fimsParkCodes
            ?.firstOrNull {
                // The first matching entry wins, and an error response or no match returns null.
                it.parkId == homePark.parkId
            }
            ?.parkCode
    }
}
