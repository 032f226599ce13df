/*
 * Stores a park's hours list in one text column by encoding it as a JSON array with the supplied
 * Json instance and decoding it back on read.
 */
package com.alretra.kmp.core.db

import app.cash.sqldelight.ColumnAdapter
import com.alretra.kmp.core.db.dao.model.ParkHoursDbModel
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.Json

public class ParkHoursAdapter(
  public val json: Json,
) : ColumnAdapter<List<ParkHoursDbModel>, String> {
  /**
   * Malformed or mismatched JSON throws instead of yielding an empty list.
   */
  override fun decode(databaseValue: String): List<ParkHoursDbModel> =
    json.decodeFromString(ListSerializer(ParkHoursDbModel.serializer()), databaseValue)

  override fun encode(value: List<ParkHoursDbModel>): String =
    json.encodeToString(ListSerializer(ParkHoursDbModel.serializer()), value)
}
