/*
 * Defines the Material shape scale installed by AlreTraTheme: rounded corners whose radii grow
 * from Dimens.Size4dp for extraSmall to Dimens.Size28dp for extraLarge.
 */
package com.alretra.android.core.ui.theme

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Shapes

val Shapes = Shapes(
    extraSmall = RoundedCornerShape(Dimens.Size4dp),
    small = RoundedCornerShape(Dimens.Size8dp),
    medium = RoundedCornerShape(Dimens.Size12dp),
    large = RoundedCornerShape(Dimens.Size16dp),
    extraLarge = RoundedCornerShape(Dimens.Size28dp),
)
