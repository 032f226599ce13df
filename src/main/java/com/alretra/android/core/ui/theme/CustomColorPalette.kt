/*
 * Holds colours the Material colour scheme lacks, with one fixed set for light themes and one for
 * dark themes. It exposes the active set to composables through a composition local.
 */
package com.alretra.android.core.ui.theme

import androidx.compose.runtime.Immutable
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.graphics.Color

@Immutable
data class CustomColorPalette(
    val inverseBackground: Color,
    val inverseOnBackground: Color,
    val snackbarErrorBackground: Color,
    val sfPrimaryBackground: Color,
    )

val LightCustomColorPalette = CustomColorPalette(
    inverseBackground = LightInverseBackground,
    inverseOnBackground = LightInverseOnBackground,
    snackbarErrorBackground = SnackbarErrorBackground,
    sfPrimaryBackground = LightSfPrimaryBackground
)

/**
 * The snackbar error colour is the same in both palettes.
 */
val DarkCustomColorPalette = CustomColorPalette(
    inverseBackground = DarkInverseBackground,
    inverseOnBackground = DarkInverseOnBackground,
    snackbarErrorBackground = SnackbarErrorBackground,
    sfPrimaryBackground = DarkSfPrimaryBackground
)

/**
 * Used when no palette is provided. It has the light palette's values but is a separate instance.
 */
internal val LocalCustomColorPalette = staticCompositionLocalOf {
    CustomColorPalette(LightInverseBackground, LightInverseOnBackground, SnackbarErrorBackground, LightSfPrimaryBackground)
}
