/*
 * Holds a single shared composable lambda that draws a fixed-size drawable image, described to
 * accessibility services as the sheet handle.
 */
package com.alretra.android.explore.screens

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

import com.alretra.android.core.ui.theme.Dimens
import com.alretra.android.explore.R

internal object ComposableSingletonsExploreScreenKt {
    @JvmField
    val sheetHandle: ComposableLambda = composableLambdaInstance(-1968317210, false, @Composable {
        // Padding comes after width and height, so it sits inside the 100 by 20 dp box and shrinks
        // the image's drawing area instead of enlarging the element.
        Image(
            painter = painterResource(id = R.drawable.demo_trading_card_background),
            contentDescription = "Sheet Handle",
            modifier = Modifier
                .width(100.dp)
                .height(20.dp)
                .padding(top = Dimens.Size6dp)
        )
    })
}
