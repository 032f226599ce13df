/*
 * Reads, inserts, updates and clears CustomerTable rows through the SqlDriver, using
 * CustomerTableAdapter to store the Int profileId and addressId as Long columns. Every write runs
 * its statement and then notifies listeners under the table name. That is the same name
 * getAllCustomer registers its Query on, so a collected customer list refreshes after deleteAll,
 * insertCustomer or updateCustomer. CustomerTableAdapter must be built for these two columns, as
 * customerTableAdapter in ColumnAdapters is.
 */
package com.alretra.kmp.core.db

import app.cash.sqldelight.Query
import app.cash.sqldelight.TransacterImpl
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlDriver

public class CustomerQueries(
    driver: SqlDriver,
    public val CustomerTableAdapter: CustomerTable.Adapter,
) : TransacterImpl(driver) {
    public fun deleteAll(): QueryResult<Long> {
        val result = driver.execute(447333727, """DELETE FROM CustomerTable""", 0)
        notifyQueries(447333727) { emit ->
            emit("CustomerTable")
        }
        return result
    }

    /**
     * Maps columns by position, 0 to 23, matching the SELECT list. Every column is read with !!,
     * so a NULL in any column throws while mapping. profileId and addressId are turned back from
     * Long to Int through the adapter.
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

  public fun insertCustomer(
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
  ): QueryResult<Long> {
    // INSERT OR IGNORE with positional VALUES: the 24 bound values must follow the table's column
    // order. A row that would break a uniqueness constraint is skipped rather than written, so
    // inserting a stored customer again leaves the old data in place.
    val result = driver.execute(-1429869012, """INSERT OR IGNORE INTO CustomerTable VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)""", 24) {
      bindLong(0, CustomerTableAdapter.profileIdAdapter.encode(profileId))
      bindString(1, profileUid)
      bindString(2, profileCode)
      bindString(3, siteCode)
      bindString(4, accountIdentifier)
      bindString(5, email)
      bindString(6, firstName)
      bindString(7, lastName)
      bindString(8, middleInitial)
      bindString(9, suffix)
      bindString(10, birthDate)
      bindString(11, phone)
      bindBoolean(12, isAllowEmail)
      bindBoolean(13, isAllowText)
      bindBoolean(14, isAllowNewsletter)
      bindLong(15, CustomerTableAdapter.addressIdAdapter.encode(addressId))
      bindString(16, addressUid)
      bindString(17, address1)
      bindString(18, address2)
      bindString(19, address3)
      bindString(20, city)
      bindString(21, stateProv)
      bindString(22, postalCode)
      bindString(23, country)
    }
    notifyQueries(-1429869012) { emit ->
      emit("CustomerTable")
    }
    return result
  }

  public fun updateCustomer(
    firstName: String,
    lastName: String,
    phone: String,
    siteCode: String,
    birthDate: String,
    profileCode: String,
  ): QueryResult<Long> {
    // Matches rows by profileCode and rewrites only five fields; email, the address fields and the
    // consent flags keep their stored values. Example: updateCustomer(first, last, phone, site,
    // birth, "P1") changes every row whose profileCode is "P1", and changes zero rows if none
    // match.
    val result = driver.execute(1391582140, """UPDATE CustomerTable SET firstName = ?, lastName = ?, phone = ?, siteCode = ?, birthDate = ? WHERE profileCode = ?""", 6) {
      bindString(0, firstName)
      bindString(1, lastName)
      bindString(2, phone)
      bindString(3, siteCode)
      bindString(4, birthDate)
      bindString(5, profileCode)
    }
    // Listeners are notified even when no row matched, so a refreshing query may re-run and return
    // unchanged data.
    notifyQueries(1391582140) { emit ->
      emit("CustomerTable")
    }
    return result
  }
}
