package com.alretra.kmp.profile.data.local

import app.cash.sqldelight.coroutines.asFlow
import app.cash.sqldelight.coroutines.mapToOneOrNull
import com.alretra.kmp.core.db.AlreTraDb
import com.alretra.kmp.core.db.CustomerQueries
import com.alretra.kmp.core.db.CustomerTable
import com.alretra.kmp.core.utils.DispatcherProvider
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.withContext

/**
 * Keeps the signed-in customer in CustomerTable; the table holds at most one row.
 */
class CustomerLocalDataSource(
    database: AlreTraDb,
    val dispatcherProvider: DispatcherProvider,
) : CustomerDao {

    val customerQueries: CustomerQueries = database.customerQueries

    /** The stored customer, re-read whenever the table changes; the key is not used. */
    fun getCustomerByProfileId(key: Any): Flow<CustomerTable?> =
        customerQueries.getAllCustomer().asFlow().mapToOneOrNull(dispatcherProvider.default)

    fun observeUserName(): Flow<String> = getCustomerByProfileId(Unit).map { it?.firstName ?: "" }

    /**
     * Replaces the stored customer: the delete and the insert run in one transaction.
     */
    suspend fun insertCustomer(
        profileId: Int,
        profileUid: String,
        profileCode: String,
        siteCode: String,
        accountIdentifier: String,
        email: String,
        firstName: String,
        lastName: String,
        middleInitial: String,
        suffix: String,
        birthDate: String,
        phone: String,
        isAllowEmail: Boolean,
        isAllowText: Boolean,
        isAllowNewsletter: Boolean,
        addressId: Int,
        addressUid: String,
        address1: String,
        address2: String,
        address3: String,
        city: String,
        stateProv: String,
        postalCode: String,
        country: String,
    ): Unit = withContext(dispatcherProvider.default) {
        customerQueries.transaction {
            customerQueries.deleteAll()
            customerQueries.insertCustomer(
                profileId, profileUid, profileCode, siteCode, accountIdentifier, email, firstName,
                lastName, middleInitial, suffix, birthDate, phone, isAllowEmail, isAllowText,
                isAllowNewsletter, addressId, addressUid, address1, address2, address3, city,
                stateProv, postalCode, country
            )
        }
    }

    suspend fun updateLocalCustomer(
        firstName: String,
        lastName: String,
        siteCode: String,
        phone: String,
        cuid: String,
        birthDate: String,
    ): Unit = withContext(dispatcherProvider.default) {
        customerQueries.updateCustomer(firstName, lastName, phone, siteCode, birthDate, cuid)
    }

    /** Profile code of the stored customer, empty when none is stored. */
    suspend fun getProfileCode(): String = withContext(dispatcherProvider.default) {
        customerQueries.getAllCustomer().executeAsOneOrNull()?.profileCode ?: ""
    }

    /** Home park (site) code of the stored customer; the forced park change compares it with park codes. */
    suspend fun getAccessToken(): String? = withContext(dispatcherProvider.default) {
        customerQueries.getAllCustomer().executeAsOneOrNull()?.siteCode
    }

    suspend fun deleteAll(): Unit = withContext(dispatcherProvider.default) {
        customerQueries.deleteAll()
    }
}
