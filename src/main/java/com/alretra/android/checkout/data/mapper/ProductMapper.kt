/*
 * Builds a domain Product from a catalog ProductProjection and its Category, reading localized
 * text, images, attributes and the first price from one chosen variant, and converting the master
 * and all other variants for the result. Missing pieces fall back to empty strings, empty lists,
 * zero or null rather than failing.
 */
package com.alretra.android.checkout.data.mapper

import com.fenravik.api.models.category.Category
import com.fenravik.api.models.product.ProductProjection
import com.alretra.kmp.core.domain.checkout.model.product.Product
import com.alretra.kmp.core.domain.checkout.model.product.ProductCategory

import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import kotlin.math.pow

/**
 * The chosen variant is the first one flagged as matching, otherwise the master variant; if both
 * are absent, every variant-derived field takes its fallback.
 */
fun ProductProjection.toProduct(category: Category): Product {
    val variant = variants.firstOrNull { it.isMatchingVariant } ?: masterVariant

    val instructions =
        variant?.attributes?.find { it.name == "instructions" }?.value?.let { value ->
            try {
                value.toString()
            } catch (e: Exception) {
                null
            }
        }

    val fimsId = variant?.attributes?.find { it.name == "fimsId" }?.value?.let { value ->
        try {
            value.toString()
        } catch (e: Exception) {
            ""
        }
    } ?: ""
    val id = this.id
    // Localized maps are read as en_US first, then en, then an empty string.
    val name = this.name["en_US"] ?: this.name["en"] ?: ""
    val description = this.description?.get("en_US") ?: this.description?.get("en") ?: ""
    val images = variant?.images?.map { it.url } ?: emptyList()

    // Converts the cent amount to a decimal value rounded to the currency's fraction digits.
    val fractionDigits = variant?.prices?.firstOrNull()?.value?.fractionDigits ?: 0
    val centAmount = variant?.prices?.firstOrNull()?.value?.centAmount ?: 0L
    val pattern = StringBuilder("#,##0").apply {
        if (fractionDigits > 0) {
            append('.')
            repeat(fractionDigits) { append('0') }
        }
    }.toString()
    val format = DecimalFormat(pattern).apply {
        decimalFormatSymbols = DecimalFormatSymbols().apply {
            groupingSeparator = ','
            decimalSeparator = '.'
        }
    }
    // Example: centAmount 12345 with fractionDigits 2 gives 123.45, formatted as "123.45" and
    // parsed back to 123.45; 2000 gives "20.0" because the parsed number drops trailing zeros;
    // 1234567 gives "12345.67" because parsing removes the grouping commas.
    val price = (format.parse(format.format(centAmount / 10.0.pow(fractionDigits)))?.toDouble() ?: 0.0).toString()
    val currencyCode = variant?.prices?.firstOrNull()?.value?.currencyCode ?: ""

    val category = ProductCategory(category.id, category.name["en_US"] ?: category.name["en"] ?: "")
    val masterVariant = this.masterVariant?.toCustomProductVariant()
    val variants = this.variants?.map { it.toCustomProductVariant() } ?: emptyList()

    return Product(
        id,
        fimsId,
        name,
        description,
        images,
        price,
        currencyCode,
        instructions,
        category,
        masterVariant,
        variants
    )
}
