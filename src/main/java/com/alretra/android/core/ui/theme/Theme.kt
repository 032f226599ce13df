/*
 * Builds the app theme: chooses a Material color scheme and a matching custom palette from the
 * dark and dynamic flags, then provides them with the app's typography, shapes and custom shapes
 * to the content. The AlreTraTheme object's getters read those values back, so they return
 * whatever the nearest enclosing AlreTraTheme composable provided.
 */
package com.alretra.android.core.ui.theme

import android.os.Build
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Shapes
import androidx.compose.material3.Typography
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.dynamicDarkColorScheme
import androidx.compose.material3.dynamicLightColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext

/**
 * Fixed light scheme, used when dynamic color is off or the device is older than Android 12;
 * colours not set here keep Material's light defaults.
 */
private val LightColorScheme = lightColorScheme(
    primary = LightPrimary,
    onPrimary = LightOnPrimary,
    secondary = LightSecondary,
    onSecondary = LightOnSecondary,
    tertiary = LightTertiary,
    onTertiary = LightOnTertiary,
    background = LightBackground,
    onBackground = LightOnBackground,
    surface = LightSurface,
    onSurface = LightOnSurface,
    onSurfaceVariant = LightOnSurfaceVariant,
    outline = LightOutline,
    error = LightError,
    onError = LightOnError,
    scrim = Color.Black,
)

private val DarkColorScheme = darkColorScheme(
    primary = DarkPrimary,
    onPrimary = DarkOnPrimary,
    secondary = DarkSecondary,
    onSecondary = DarkOnSecondary,
    tertiary = DarkTertiary,
    onTertiary = DarkOnTertiary,
    background = DarkBackground,
    onBackground = DarkOnBackground,
    surface = DarkSurface,
    onSurface = DarkOnSurface,
    onSurfaceVariant = DarkOnSurfaceVariant,
    outline = DarkOutline,
    error = DarkError,
    onError = DarkOnError,
    scrim = Color.Black,
)

@Composable
fun AlreTraTheme(
    darkTheme: Boolean = isSystemInDarkTheme(),
    dynamicColor: Boolean = false,
    content: @Composable () -> Unit,
) {
    val colorScheme = when {
        // VERSION_CODES.S is API 31; below it the dynamicColor flag has no effect and the fixed
        // schemes apply.
        dynamicColor && Build.VERSION.SDK_INT >= Build.VERSION_CODES.S -> {
            // The wallpaper-based schemes need a Context, read from the composition.
            val context = LocalContext.current
            if (darkTheme) dynamicDarkColorScheme(context) else dynamicLightColorScheme(context)
        }
        darkTheme -> DarkColorScheme
        else -> LightColorScheme
    }
    // Follows darkTheme alone, so with dynamic color the custom palette stays the fixed light or
    // dark one while the Material colours come from the wallpaper.
    val customColorPalette = if (darkTheme) DarkCustomColorPalette else LightCustomColorPalette
    // Custom locals are provided around MaterialTheme, so content sees both the Material values
    // and the custom palette and shapes.
    CompositionLocalProvider(
        LocalCustomColorPalette provides customColorPalette,
        LocalCustomShapes provides DefaultCustomShapes,
    ) {
        MaterialTheme(
            colorScheme = colorScheme,
            typography = Typography,
            shapes = Shapes,
            content = content,
        )
    }
}

/**
 * Reads the values [AlreTraTheme] provides, from the current composition.
 */
object AlreTraTheme {
    val colorScheme: ColorScheme
        @Composable @ReadOnlyComposable get() = MaterialTheme.colorScheme

    val typography: Typography
        @Composable @ReadOnlyComposable get() = MaterialTheme.typography

    val shapes: Shapes
        @Composable @ReadOnlyComposable get() = MaterialTheme.shapes

    val customColorScheme: CustomColorPalette
        @Composable @ReadOnlyComposable get() = LocalCustomColorPalette.current

    val customShapes: CustomShapes
        @Composable @ReadOnlyComposable get() = LocalCustomShapes.current
}
