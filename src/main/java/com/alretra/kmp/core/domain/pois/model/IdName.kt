/*
 * Serializable pairing of an integer id with a name string, with no validation.
 */
package com.alretra.kmp.core.domain.pois.model

import kotlinx.serialization.Serializable

@Serializable
data class IdName(val id: Int, val name: String)
