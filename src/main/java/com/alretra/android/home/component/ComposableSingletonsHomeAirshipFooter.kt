/*
 * Holds one reusable composable that fills all the space it is given with the airship footer
 * drawable, so callers can pass the footer as a slot lambda.
 */
package com.alretra.android.home.component

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import com.alretra.android.home.R

val footerLambda: @Composable () -> Unit = {
    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.BottomStart
    ) {
        // Crop scales the image to cover the whole box while keeping its aspect ratio, so any part
        // that overflows is cut off.
        Image(
            painter = painterResource(R.drawable.airship_footer),
            contentDescription = null,
            modifier = Modifier
                .fillMaxSize(),
            contentScale = ContentScale.Crop
        )
    }
}
