/*
 * Stores a PromotionBannerDbModel in one text column by serialising it to JSON with the injected
 * Json instance and parsing it back on read.
 */
package com.alretra.kmp.core.db

import app.cash.sqldelight.ColumnAdapter
import com.alretra.kmp.core.db.dao.model.PromotionBannerDbModel
import kotlinx.serialization.json.Json

class PromotionBannerAdapter(private val json: Json) :
    ColumnAdapter<PromotionBannerDbModel, String> {
    override fun encode(value: PromotionBannerDbModel): String {
        return json.encodeToString(PromotionBannerDbModel.serializer(), value)
    }

    /**
     * Throws if the stored text does not fit the serializer, and the injected Json configuration
     * decides how strict that check is.
     */
    override fun decode(databaseValue: String): PromotionBannerDbModel {
        return json.decodeFromString(PromotionBannerDbModel.serializer(), databaseValue)
    }
}
