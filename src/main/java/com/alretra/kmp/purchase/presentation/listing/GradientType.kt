/*
 * Names four header gradients, each with a lookup key, a list of hex color strings and a gradient
 * kind, linear or radial. toProductUiModel matches a product's header color text against key and
 * falls back to GRAY when nothing matches.
 */
package com.alretra.kmp.purchase.presentation.listing

enum class GradientType(val key: String, val colors: List<String>, val type: String) {
    GRAY(
        key = "gray-gradient",
        colors = listOf("#FF676667", "#FF9C9C9C"),
        type = "linear",
    ),
    BLACK(
        key = "black-gradient",
        colors = listOf("#FF000000", "#595958"),
        type = "linear",
    ),
    GOLD(
        key = "gold-gradient",
        colors = listOf("#A49169", "#A49169"),
        type = "radial",
    ),
    PURPLE(
        key = "purple-gradient",
        colors = listOf("#673D69", "#673D69"),
        type = "radial",
    ),
    ;

    companion object
}
