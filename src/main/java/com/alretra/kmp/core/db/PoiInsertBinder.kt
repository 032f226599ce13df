package com.alretra.kmp.core.db

import app.cash.sqldelight.db.SqlPreparedStatement

/**
 * Binds the values of a POI row to the parameters of a prepared statement.
 */
class PoiInsertBinder(
    val queries: PoiDbModelQueries,
    val poiId: Int,
    val typeId: Int,
    val categoryId: Int,
    val statusId: Int,
    val title: String?,
    val subtitle: String?,
    val description: String?,
    val isOpen: Boolean,
    val isFeatured: Boolean,
    val address: String?,
    val city: String?,
    val hasParking: Boolean?,
    val phone: String?,
    val website: String?,
    val rating: Int?,
    val email: String?,
    val openingHours: String?,
    val closingHours: String?,
    val tags: String?,
    val imageUrl: String?,
    val thumbnailUrl: String?,
    val region: String?,
    val district: String?,
    val postalCode: String?,
    val country: String?,
    val langCode: String?,
    val slug: String?,
    val isPublic: Boolean?,
    val isVerified: Boolean?,
    val isHidden: Boolean?,
    val notes: String?,
    val creatorName: String?,
    val updaterName: String?,
    val hasReview: Boolean?,
    val source: String?,
    val externalId: String?,
    val isArchived: Boolean,
    val createdAt: String?,
    val updatedAt: String?,
    val deletedAt: String?,
    val syncedAt: String?,
    val version: String?,
    val isLocked: Boolean?,
    val remoteKey: String?,
) : (SqlPreparedStatement) -> Unit {
  /**
   * Indexes are zero-based and must follow the statement's column order. Most columns are strings,
   * so a value bound at the wrong index shifts later values without a type error.
   */
  override fun invoke(statement: SqlPreparedStatement) {
    // The four id columns go through the table's column adapters, so the stored Long is whatever
    // encode returns, not the raw Int.
    statement.bindLong(0, queries.poisAdapter.parkIdAdapter.encode(poiId))
    statement.bindLong(1, queries.poisAdapter.venueIdAdapter.encode(typeId))
    statement.bindLong(2, queries.poisAdapter.categoryAdapter.encode(categoryId))
    statement.bindLong(3, queries.poisAdapter.poiIdAdapter.encode(statusId))
    statement.bindString(4, title)
    statement.bindString(5, subtitle)
    statement.bindString(6, description)
    // isOpen, isFeatured and isArchived are non-null, so this binder never writes NULL to their
    // columns. The nullable Boolean fields can.
    statement.bindBoolean(7, isOpen)
    statement.bindBoolean(8, isFeatured)
    statement.bindString(9, address)
    statement.bindString(10, city)
    statement.bindBoolean(11, hasParking)
    statement.bindString(12, phone)
    statement.bindString(13, website)
    // A null rating binds SQL NULL and is never passed to the adapter. A non-null rating is
    // encoded, then widened to Long.
    statement.bindLong(14, rating?.let { queries.poisAdapter.thrillLevelAdapter.encode(it).toLong() })
    statement.bindString(15, email)
    statement.bindString(16, openingHours)
    statement.bindString(17, closingHours)
    statement.bindString(18, tags)
    statement.bindString(19, imageUrl)
    statement.bindString(20, thumbnailUrl)
    statement.bindString(21, region)
    statement.bindString(22, district)
    statement.bindString(23, postalCode)
    statement.bindString(24, country)
    statement.bindString(25, langCode)
    statement.bindString(26, slug)
    statement.bindBoolean(27, isPublic)
    statement.bindBoolean(28, isVerified)
    statement.bindBoolean(29, isHidden)
    statement.bindString(30, notes)
    statement.bindString(31, creatorName)
    statement.bindString(32, updaterName)
    statement.bindBoolean(33, hasReview)
    statement.bindString(34, source)
    statement.bindString(35, externalId)
    statement.bindBoolean(36, isArchived)
    statement.bindString(37, createdAt)
    statement.bindString(38, updatedAt)
    statement.bindString(39, deletedAt)
    statement.bindString(40, syncedAt)
    statement.bindString(41, version)
    statement.bindBoolean(42, isLocked)
    statement.bindString(43, remoteKey)
  }
}
