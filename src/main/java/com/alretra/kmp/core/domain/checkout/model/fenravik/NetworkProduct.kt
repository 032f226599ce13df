/*
 * Carries one product record for serialized exchange, with id and productType always present and
 * every other field nullable.
 */
package com.alretra.kmp.core.domain.checkout.model.fenravik

import kotlinx.serialization.Serializable

/**
 * Because no property has a default value, the generated serializer expects every key under
 * default Json settings; nullable fields accept null.
 */
@Serializable
public data class NetworkProduct(
    public val id: String,
    public val version: Int?,
    public val productType: NetworkTypeField,
    public val name: NetworkLabel?,
    public val description: NetworkLabel?,
    public val categories: List<NetworkTypeField>?,
    public val slug: NetworkLabel?,
    public val metaDescription: NetworkLabel?,
    public val key: String?,
    public val priceMode: String?,
    public val createdAt: String?,
    public val lastModifiedAt: String?,
    public val taxCategory: NetworkTypeField?,
    public val hasStagedChanges: Boolean?,
    public val published: Boolean?,
    public val masterVariant: NetworkProductVariant?,
    public val variants: List<NetworkProductVariant>?
)
