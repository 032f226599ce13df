/*
 * Serializable product record that bundles categories, three NetworkLabel texts and a master
 * variant; kotlinx serialization needs every nested type to be serializable as well.
 */
package com.alretra.kmp.core.domain.checkout.model.fenravik

import kotlinx.serialization.Serializable

@Serializable
data class NetworkProductValue(
    val categories: List<NetworkTypeField>,
    val description: NetworkLabel,
    val name: NetworkLabel,
    val slug: NetworkLabel,
    val masterVariant: NetworkProductVariant,
)
