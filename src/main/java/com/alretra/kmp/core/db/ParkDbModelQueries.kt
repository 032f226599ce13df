/*
 * Reads one ParkDbModel row by its parkId through the shared SqlDriver. GetParkByIdQuery binds the
 * id only when it executes and hands the cursor to the caller's mapper. Its listeners are
 * registered under the ParkDbModel table name, so any write that notifies that table makes
 * observers re-run it.
 */
package com.alretra.kmp.core.db

import app.cash.sqldelight.Query
import app.cash.sqldelight.TransacterImpl
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlCursor
import app.cash.sqldelight.db.SqlDriver

public class ParkDbModelQueries(
  driver: SqlDriver,
) : TransacterImpl(driver) {
  public inner class GetParkByIdQuery<out T : Any>(
    public val parkId: Long,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    /**
     * Registration is per table, not per id, so a change to any park row reaches this listener.
     */
    override fun addListener(listener: Query.Listener) {
      driver.addListener("ParkDbModel", listener = listener)
    }

    override fun removeListener(listener: Query.Listener) {
      driver.removeListener("ParkDbModel", listener = listener)
    }

    /**
     * The select's column order fixes the cursor indexes the mapper reads, 0 for parkId through 34
     * for offerLabel. The final 1 is the bound-parameter count, and an unknown id yields an empty
     * cursor.
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(-369337458, """
    |SELECT ParkDbModel.parkId, ParkDbModel.parkName, ParkDbModel.abbreviation, ParkDbModel.city, ParkDbModel.state, ParkDbModel.thumbnailUrl, ParkDbModel.parkImageUrl, ParkDbModel.latitude, ParkDbModel.longitude, ParkDbModel.isWaterPark, ParkDbModel.concept3dMapId, ParkDbModel.mapImageUrl, ParkDbModel.pdfMapUrl, ParkDbModel.parkingUrl, ParkDbModel.storeUrl, ParkDbModel.flashPassUrl, ParkDbModel.diningUrl, ParkDbModel.accessibilityGuideUrl, ParkDbModel.healthSafetyUrl, ParkDbModel.ticketsUrl, ParkDbModel.scheduledHoursUrl, ParkDbModel.seasonPassUrl, ParkDbModel.hours, ParkDbModel.timeZone, ParkDbModel.region, ParkDbModel.websiteUrl, ParkDbModel.promotionUrl, ParkDbModel.callUrl, ParkDbModel.externalUrl, ParkDbModel.isSeasonal, ParkDbModel.promotionBanner, ParkDbModel.speedySeasonStoreUrl, ParkDbModel.bookFlashPassUrl, ParkDbModel.offerUrl, ParkDbModel.offerLabel
    |FROM ParkDbModel
    |WHERE parkId = ?
    """.trimMargin(), mapper, 1) {
      // Index 0 fills the single ? in the WHERE clause.
      bindLong(0, parkId)
    }

    override fun toString(): String = "ParkDbModel.sq:getParkById"
  }
}
