/*
 * Models a sellable product as a serializable data class and works out its sale window, quantity
 * limits and currency symbol from the attributes of the active variant. Every derived property
 * reads through current, so a set currentVariant takes precedence over masterVariant.
 */
package com.alretra.kmp.core.domain.checkout.model.product

import com.alretra.kmp.core.domain.checkout.model.shoppingcart.CustomProductVariant
import com.alretra.kmp.core.utils.DateTimeUtils
import kotlin.time.Clock
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toLocalDateTime
import kotlinx.serialization.Serializable

@Serializable
data class Product(
    val id: String,
    val fimsId: String,
    val name: String,
    val description: String,
    val images: List<String>,
    val price: String,
    val priceCurrency: String,
    val legalText: String?,
    val category: ProductCategory,
    val masterVariant: CustomProductVariant?,
    val variants: List<CustomProductVariant>,
    val currentVariant: CustomProductVariant? = null

) {
    //Check product is available to sale depending on the start date and the daily start/end time
    val areSaleDatesValid: Boolean
        get() {
            // Each lookup takes the last attribute with a matching name, so a later duplicate
            // wins; a missing attribute becomes an empty string.
            val startSaleDate =
                current?.attributes?.findLast { it.name == "start-sale-date" }?.value ?: ""
            val startSaleTime =
                current?.attributes?.findLast { it.name == "daily-sale-start-time" }?.value ?: ""
            val endSaleTime =
                current?.attributes?.findLast { it.name == "daily-sale-end-time" }?.value ?: ""
            val now = DateTimeUtils.getCurrentDateTime()
            val currentTimestamp = Clock.System.now()
            val timeZone = TimeZone.currentSystemDefault()
            val localDateTime = currentTimestamp.toLocalDateTime(timeZone)
            // Dates and times are compared as strings, which orders them correctly only when the
            // attribute values use the same layout as the LocalDate and LocalTime text forms.
            if (now.date.toString() >= startSaleDate)
                // Both daily bounds are exclusive: with a start of "09:00", a current time of
                // exactly 09:00 fails.
                if (localDateTime.time.toString() > startSaleTime && localDateTime.time.toString() < endSaleTime) return true
            return false
        }
    val currencySymbol: String
        get() {
            // Only USD maps to a symbol; any other code is shown unchanged.
            return if (priceCurrency == "USD") "$" else priceCurrency
        }
    val current: CustomProductVariant?
        get() {
            return currentVariant ?: masterVariant
        }
    val maxQuantity: Int
        get()  {
            val max = current?.attributes?.findLast { it.name == "max-sales-qty" }?.value
            return if (max == null) {
                // With no max attribute, the quantity is effectively unlimited.
                Int.MAX_VALUE
            } else {
                // toInt throws NumberFormatException if the attribute value is not a plain
                // integer.
                max.toInt()
            }
        }
    val minQuantity: Int
        get() {
            val min = current?.attributes?.findLast { it.name == "min-sales-qty" }?.value
            return if (min == null) {
                // With no min attribute, at least one unit is required.
                1
            } else {
                min.toInt()
            }
        }
}
