package com.alretra.kmp.core.domain.home

/**
 * Configuração de altura.
 * Todos os valores são opcionais.
 */
data class HeightConfig(
    val minHeight: Int?,
    val maxHeight: Int?,
    val heightStep: Int?,
    val extraHeight: Int?,
)
