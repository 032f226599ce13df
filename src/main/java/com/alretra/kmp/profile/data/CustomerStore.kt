/*
 * Keeps one customer profile available through a Store5 cache that fetches from the profile API,
 * saves into a local customer table and reads it back as a flow. A fetch maps the network profile
 * to the domain Customer, filling absent optional fields with empty strings, false or zero, and
 * throws on any API failure. Each successful write also records a last-request time for the
 * customer profile entity. The validator later reads that time to decide whether the cached
 * customer is still fresh. Write and delete failures are logged rather than propagated, and
 * clearStore lets a shared clearing mechanism empty this store.
 */
package com.alretra.kmp.profile.data

import co.touchlab.kermit.Logger
import com.alretra.kmp.core.data.local.SessionManagerDao
import com.alretra.kmp.core.db.RequestEntity
import com.alretra.kmp.core.domain.StoreClearable
import com.alretra.kmp.core.domain.cache.LastRequestLocalDataSource
import com.alretra.kmp.core.domain.isCacheValid
import com.alretra.kmp.core.domain.profile.Customer
import com.alretra.kmp.profile.data.local.CustomerLocalDataSource
import com.alretra.kmp.profile.data.remote.ProfileApi
import com.skydoves.sandwich.ApiResponse
import com.skydoves.sandwich.getOrThrow
import kotlinx.coroutines.flow.map
import org.mobilenativefoundation.store.core5.ExperimentalStoreApi
import org.mobilenativefoundation.store.store5.Fetcher
import org.mobilenativefoundation.store.store5.SourceOfTruth
import org.mobilenativefoundation.store.store5.Store
import org.mobilenativefoundation.store.store5.StoreBuilder
import org.mobilenativefoundation.store.store5.Validator

/**
 * Delegates every Store method to the built Store while also implementing StoreClearable; the
 * opt-in covers the experimental clear call below. The key type is Any: the fetcher ignores it,
 * while the reader passes it straight to the profile-id lookup, so reads must use the profile id
 * as the key to find the written row.
 */
@OptIn(ExperimentalStoreApi::class)
class CustomerStore(
    private val remoteDateSource: ProfileApi,
    localDateSource: CustomerLocalDataSource,
    lastRequestDao: LastRequestLocalDataSource,
    sessionManagerDao: SessionManagerDao,
) : Store<Any, Customer> by StoreBuilder
    .from<Any, Customer, Customer>(
        fetcher = Fetcher.of { _: Any ->
            // Map a successful network profile to the domain model; failures pass through unchanged
            val mapped: ApiResponse<Customer> = when (val response = remoteDateSource.getCustomerProfile()) {
                is ApiResponse.Success -> {
                    // Only a success carries data; nullable network fields get defaults below,
                    // e.g. a null firstName becomes "" and a null addressId becomes 0, while ids,
                    // codes and email are copied unchanged.
                    val network = response.data
                    ApiResponse.Success(
                        Customer(
                            network.profileId,
                            network.profileUid,
                            network.profileCode,
                            network.siteCode,
                            network.accountIdentifier ?: "",
                            network.email,
                            network.firstName ?: "",
                            network.lastName ?: "",
                            network.middleInitial ?: "",
                            network.suffix ?: "",
                            network.birthDate ?: "",
                            network.phone ?: "",
                            network.isAllowEmail ?: false,
                            network.isAllowText ?: false,
                            network.isAllowNewsletter ?: false,
                            network.addressId ?: 0,
                            network.addressUid ?: "",
                            network.address1 ?: "",
                            network.address2 ?: "",
                            network.address3 ?: "",
                            network.city ?: "",
                            network.stateProv ?: "",
                            network.postalCode ?: "",
                            network.country ?: ""
                        ),
                        null
                    )
                }
                is ApiResponse.Failure.Error -> response
                is ApiResponse.Failure.Exception -> response
            }
            // getOrThrow returns the mapped Customer for a success and throws for either failure
            // kind, so the Store surfaces an error and nothing reaches the writer.
            mapped.getOrThrow()
        },
        sourceOfTruth = SourceOfTruth.of(
            reader = { key: Any ->
                localDateSource.getCustomerByProfileId(key).map { table ->
                    table?.let {
                        // The reader emits null when no row exists for the key, which the Store
                        // treats as having no cached value; only middleInitial and suffix need
                        // defaults here.
                        Customer(
                            it.profileId,
                            it.profileUid,
                            it.profileCode,
                            it.siteCode,
                            it.accountIdentifier,
                            it.email,
                            it.firstName,
                            it.lastName,
                            it.middleInitial ?: "",
                            it.suffix ?: "",
                            it.birthDate,
                            it.phone,
                            it.isAllowEmail,
                            it.isAllowText,
                            it.isAllowNewsletter,
                            it.addressId,
                            it.addressUid,
                            it.address1,
                            it.address2,
                            it.address3,
                            it.city,
                            it.stateProv,
                            it.postalCode,
                            it.country
                        )
                    }
                }
            },
            writer = { key: Any, value: Customer ->
                try {
                    // The insert takes its id from value.profileId, not from the key, so the
                    // reader finds this row again only when the key equals that id.
                    localDateSource.insertCustomer(
                        profileId = value.profileId,
                        profileUid = value.profileUid,
                        profileCode = value.profileCode,
                        siteCode = value.siteCode,
                        accountIdentifier = value.accountIdentifier,
                        email = value.email,
                        firstName = value.firstName,
                        lastName = value.lastName,
                        middleInitial = value.middleInitial,
                        suffix = value.suffix,
                        birthDate = value.birthDate,
                        phone = value.phone,
                        isAllowEmail = value.isAllowEmail,
                        isAllowText = value.isAllowText,
                        isAllowNewsletter = value.isAllowNewsletter,
                        addressId = value.addressId,
                        addressUid = value.addressUid,
                        address1 = value.address1,
                        address2 = value.address2,
                        address3 = value.address3,
                        city = value.city,
                        stateProv = value.stateProv,
                        postalCode = value.postalCode,
                        country = value.country
                    )
                    // Runs only after the insert returns, so a failed insert leaves the previous
                    // last-request time in place.
                    lastRequestDao.writeLastRequestEntity(RequestEntity.CUSTOMER_PROFILE)
                } catch (e: Exception) {
                    // Swallowing the exception means the fetched value is not saved, and the
                    // reader keeps emitting whatever row was there before.
                    Logger.e(e, "StoreWriter") {
                        "[${CustomerStore::class.simpleName}] Failed to write to " +
                                "SourceOfTruth. Key: $key. " +
                                "This is non-fatal and the app will continue with cached/network data."
                    }
                }
            },
            deleteAll = {
                try {
                    // Runs when the whole Store is cleared; an exception here is only logged and
                    // the local rows remain.
                    localDateSource.deleteAll()
                } catch (e: Exception) {
                    Logger.e(e, "StoreWriter") {
                        "[${CustomerStore::class.simpleName}] Failed to deleteAll from SourceOfTruth."
                    }
                }
            }
        )
    )
    .validator(
        Validator.by { _: Customer ->
            val lastUpdate = lastRequestDao.getLastUpdated(RequestEntity.CUSTOMER_PROFILE)
            // Validity depends only on the stored last-request time for this entity and on session
            // state, never on the Customer contents; a false result makes the Store treat the
            // cached customer as stale and fetch again.
            isCacheValid(lastUpdate, sessionManagerDao, "customer_profile")
        }
    )
    .build(),
    StoreClearable {

    // Required by StoreClearable; clear() empties the whole store rather than a single key, which
    // reaches the deleteAll block above.
    override suspend fun clearStore() {
        clear()
    }
}
