/*
 * Wraps a list of FimsParkCode entries in a single immutable value.
 */
package com.alretra.kmp.core.domain.home

data class ParkFimsCodeConfig(
    val fimsParkCodes: List<FimsParkCode>,
)
