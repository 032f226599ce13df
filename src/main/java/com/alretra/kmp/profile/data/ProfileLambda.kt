package com.alretra.kmp.profile.data

import app.cash.sqldelight.coroutines.asFlow
import app.cash.sqldelight.coroutines.b
import com.alretra.kmp.auth.data.api.profile.AuthStateEvent
import com.alretra.kmp.profile.data.local.CustomerLocalDataSource
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch

/**
 * Cases 0 to 2 need a DefaultProfileRepository receiver; any other caseIndex needs a
 * CustomerLocalDataSource, or the cast throws.
 */
class ProfileLambda(
    val receiver: Any,
    val caseIndex: Int,
) : ((Any?) -> Any?) {
    override fun invoke(arg: Any?): Any? = when (caseIndex) {
        0 -> {
            val repository = receiver as DefaultProfileRepository
            val event = arg as AuthStateEvent
            // Only SessionExpired starts work; every other event returns Unit with no side
            // effects.
            when (event) {
                is AuthStateEvent.SignIn,
                is AuthStateEvent.SignOut,
                is AuthStateEvent.Other,
                -> Unit
                is AuthStateEvent.SessionExpired -> {
                    CoroutineScope(Dispatchers.IO).launch {
                        handleSessionExpired(repository)
                    }
                }
            }
            Unit
        }
        1 -> {
            val repository = receiver as DefaultProfileRepository
            CoroutineScope(Dispatchers.IO).launch {
                notifyAuthChanged(repository)
            }
            // The launched jobs run independently, so neither is ordered against this clear.
            repository.sessionManagerDao.clearSession()
            CoroutineScope(Dispatchers.IO).launch {
                reloadProfile(repository)
            }
            Unit
        }
        2 -> {
            val repository = receiver as DefaultProfileRepository
            // Wipes the locally cached data and resets the home park flag.
            with(repository.alreTraDb) {
                poiDbModelQueries.deleteAll()
                waitTimeDbModelQueries.deleteAll()
                venueStatusDbModelQueries.deleteAll()
                poiDbModelQueries.deleteAll()
                parkProductListTableQueries.deleteAll()
                // The park list is kept; only its home park flag is reset.
                parkListQueries.resetHomePark()
                parkConfigQueries.deleteAll()
                operatingHoursQueries.deleteAll()
                featuredPoiQueries.deleteAll()
                favouritePoiQueries.deleteAll()
                customerQueries.deleteAll()
                walletTicketTableQueries.deleteAll()
                folioDbModelQueries.deleteAll()
                parkingQueries.deleteAll()
                lastRequestQueries.deleteAll()
                addOnModelQueries.deleteAll()
                loyaltyEntitlementsModelQueries.deleteAll()
                perksModelQueries.deleteAll()
            }
            Unit
        }
        else -> {
            // Any caseIndex besides 0, 1 and 2 returns a customer flow instead of Unit.
            val dataSource = receiver as CustomerLocalDataSource
            val dispatcherProvider = dataSource.dispatcherProvider
            CustomerStoreMappedFlow(
                dataSource.queries.selectCustomer()
                    .asFlow()
                    .b(dispatcherProvider.default)
                    .flowOn(dispatcherProvider.default),
            )
        }
    }
}
