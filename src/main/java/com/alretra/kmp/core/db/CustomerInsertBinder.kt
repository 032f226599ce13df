/*
 * Writes a single customer profile and address into CustomerTable, in one of two roles chosen by
 * kind. With kind 0 the owner is CustomerQueries, and the object binds its 24 stored values onto a
 * SqlPreparedStatement. With any other kind the owner is CustomerLocalDataSource: the object
 * clears the table, builds a kind-0 copy of itself and passes that copy as the binder for the
 * insert. All values are fixed at construction, so the copy carries exactly the same row.
 */
package com.alretra.kmp.core.db

import app.cash.sqldelight.TransactionWithoutReturn
import app.cash.sqldelight.db.SqlPreparedStatement
import com.alretra.kmp.profile.data.local.CustomerLocalDataSource

// Kind 0 binds the customer row to the insert statement; other kinds replace the stored customer inside a transaction.
class CustomerInsertBinder(
    private val owner: Any?,
    private val typeCode: Int,
    private val profileUid: String,
    private val profileCode: String,
    private val siteCode: String,
    private val accountIdentifier: String,
    private val email: String,
    private val firstName: String,
    private val lastName: String,
    private val middleInitial: String,
    private val suffix: String,
    private val birthDate: String,
    private val phone: String,
    private val isDefault: Boolean,
    private val isOptedIn: Boolean,
    private val isEnabled: Boolean,
    private val statusCode: Int,
    private val addressUid: String,
    private val address1: String,
    private val address2: String,
    private val address3: String,
    private val city: String,
    private val stateProv: String,
    private val postalCode: String,
    private val country: String,
    private val kind: Int,
) : (Any?) -> Any? {
    override fun invoke(arg: Any?): Any? {
        when (kind) {
            0 -> {
                val queries = owner as CustomerQueries
                val statement = arg as SqlPreparedStatement
                // Parameters are zero-based and follow CustomerTable's column order, since the
                // insert's VALUES list names no columns. typeCode and statusCode go through the
                // table adapters to become Longs; the rest are bound as given.
                statement.bindLong(0, queries.CustomerTableAdapter.profileIdAdapter.encode(typeCode))
                statement.bindString(1, profileUid)
                statement.bindString(2, profileCode)
                statement.bindString(3, siteCode)
                statement.bindString(4, accountIdentifier)
                statement.bindString(5, email)
                statement.bindString(6, firstName)
                statement.bindString(7, lastName)
                statement.bindString(8, middleInitial)
                statement.bindString(9, suffix)
                statement.bindString(10, birthDate)
                statement.bindString(11, phone)
                statement.bindBoolean(12, isDefault)
                statement.bindBoolean(13, isOptedIn)
                statement.bindBoolean(14, isEnabled)
                statement.bindLong(15, queries.CustomerTableAdapter.addressIdAdapter.encode(statusCode))
                statement.bindString(16, addressUid)
                statement.bindString(17, address1)
                statement.bindString(18, address2)
                statement.bindString(19, address3)
                statement.bindString(20, city)
                statement.bindString(21, stateProv)
                statement.bindString(22, postalCode)
                statement.bindString(23, country)
            }
            else -> {
                val dataSource = owner as CustomerLocalDataSource
                val tx = arg as TransactionWithoutReturn
                val localQueries = dataSource.customerQueries
                // Emptying the table first means INSERT OR IGNORE cannot skip the new row over a
                // conflict with an old one, so afterwards the table holds at most this customer.
                localQueries.deleteAll()
                val driver = localQueries.driver
                // The same identifier is used for the statement and for the notification below, so
                // both refer to this one query.
                val identifier = -1429869012
                val insert = CustomerInsertBinder(
                    owner = localQueries,
                    typeCode = typeCode,
                    profileUid = profileUid,
                    profileCode = profileCode,
                    siteCode = siteCode,
                    accountIdentifier = accountIdentifier,
                    email = email,
                    firstName = firstName,
                    lastName = lastName,
                    middleInitial = middleInitial,
                    suffix = suffix,
                    birthDate = birthDate,
                    phone = phone,
                    isDefault = isDefault,
                    isOptedIn = isOptedIn,
                    isEnabled = isEnabled,
                    statusCode = statusCode,
                    addressUid = addressUid,
                    address1 = address1,
                    address2 = address2,
                    address3 = address3,
                    city = city,
                    stateProv = stateProv,
                    postalCode = postalCode,
                    country = country,
                    kind = 0,
                )
                // The SQL has 24 placeholders, one for each bind in kind 0, so adding or dropping
                // a column means changing both together.
                driver.G0(identifier, "INSERT OR IGNORE INTO CustomerTable VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?," +
                        "?, ?, ?, ?, ?," +
                        "?, ?, ?, ?, ?)", insert)
                // Kind 2 reports CustomerTable, so listeners on that table learn of the change
                // after the insert.
                localQueries.notifyQueries(identifier, CompositeDbLambda(2))
            }
        }
        // Both branches work only through side effects, so the result is always Unit.
        return Unit
    }
}
