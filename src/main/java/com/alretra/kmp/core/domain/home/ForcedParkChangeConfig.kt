package com.alretra.kmp.core.domain.home

import kotlinx.serialization.Serializable

/**
 * Config de troca forçada de parque: lista de códigos de parque e flag de ativação.
 *
 * Ambos os campos são opcionais na serialização (defaults: lista vazia e `false`).
 */
@Serializable
data class ForcedParkChangeConfig(
    val codes: List<String> = emptyList(),
    val enabled: Boolean = false,
)
