package com.alretra.kmp.core.domain.home

import kotlinx.serialization.Serializable

/**
 * Config de reseleção de parques na Home: lista de códigos de parque e flag de ativação.
 *
 * Ambos os campos são opcionais na serialização (defaults: lista vazia e `false`).
 */
@Serializable
data class HomeParkReselectionConfig(
    val codes: List<String> = emptyList(),
    val enabled: Boolean = false,
)
