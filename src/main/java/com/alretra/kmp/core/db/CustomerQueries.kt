package com.alretra.kmp.core.db

import app.cash.sqldelight.Query
import app.cash.sqldelight.TransacterImpl
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlDriver

/**
 * The adapter decodes profileId and addressId. customerTableAdapter provides the instance used
 * elsewhere.
 */
public class CustomerQueries(
    driver: SqlDriver,
    public val CustomerTableAdapter: CustomerTable.Adapter,
) : TransacterImpl(driver) {
    public fun deleteAll(): QueryResult<Long> {
        val result = driver.execute(447333727, """DELETE FROM CustomerTable""", 0)
        // Listeners on CustomerTable are notified after the delete, so any observed customer
        // queries re-run.
        notifyQueries(447333727) { emit ->
            emit("CustomerTable")
        }
        return result
    }

    /**
     * Cursor indexes follow the SELECT column order, so a column change must be made in both
     * places. Every column is asserted non-null, so a NULL anywhere throws during mapping. Columns
     * 0 and 15 are read as longs and decoded through the adapter.
     */
    public fun getAllCustomer(): Query<CustomerTable> = Query(
        1075545054,
        arrayOf("CustomerTable"),
        driver,
        "Customer.sq",
        "getAllCustomer",
        """SELECT CustomerTable.profileId, CustomerTable.profileUid, CustomerTable.profileCode, CustomerTable.siteCode, CustomerTable.accountIdentifier, CustomerTable.email, CustomerTable.firstName, CustomerTable.lastName, CustomerTable.middleInitial, CustomerTable.suffix, CustomerTable.birthDate, CustomerTable.phone, CustomerTable.isAllowEmail, CustomerTable.isAllowText, CustomerTable.isAllowNewsletter, CustomerTable.addressId, CustomerTable.addressUid, CustomerTable.address1, CustomerTable.address2, CustomerTable.address3, CustomerTable.city, CustomerTable.stateProv, CustomerTable.postalCode, CustomerTable.country FROM CustomerTable""",
    ) { cursor ->
        CustomerTable(
            CustomerTableAdapter.profileIdAdapter.decode(cursor.getLong(0)!!),
            cursor.getString(1)!!,
            cursor.getString(2)!!,
            cursor.getString(3)!!,
            cursor.getString(4)!!,
            cursor.getString(5)!!,
            cursor.getString(6)!!,
            cursor.getString(7)!!,
            cursor.getString(8)!!,
            cursor.getString(9)!!,
            cursor.getString(10)!!,
            cursor.getString(11)!!,
            cursor.getBoolean(12)!!,
            cursor.getBoolean(13)!!,
            cursor.getBoolean(14)!!,
            CustomerTableAdapter.addressIdAdapter.decode(cursor.getLong(15)!!),
            cursor.getString(16)!!,
            cursor.getString(17)!!,
            cursor.getString(18)!!,
            cursor.getString(19)!!,
            cursor.getString(20)!!,
            cursor.getString(21)!!,
            cursor.getString(22)!!,
            cursor.getString(23)!!
        )
    }
}
