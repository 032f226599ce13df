/*
 * Offers two fixed placeholder-image shapes behind one sealed type. Each object builds its shape
 * once and returns that same instance from getShape.
 */
package com.alretra.android.core.ui.shimmer.component

import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape

import com.alretra.android.core.ui.theme.Dimens

sealed class ShimmerImageShape {
    abstract fun getShape(): RoundedCornerShape

    data object Circle : ShimmerImageShape() {
        /**
         * CircleShape is a RoundedCornerShape with 50 percent corners, so it fits the shared
         * return type.
         */
        private val circleShape = CircleShape

        override fun getShape(): RoundedCornerShape {
            return circleShape
        }
    }

    data object Square: ShimmerImageShape() {
        private val squareShape = RoundedCornerShape(Dimens.Size8dp3)

        override fun getShape(): RoundedCornerShape {
            return squareShape
        }
    }
}
