/*
 * Shows a bottom sheet that turns a URL into a QR image and shows the URL text beneath it, under a
 * back button, a title and a line of explanation. The bitmap is built once per URL value through
 * remember keyed on url, so recompositions reuse it and only a new url builds it again. If
 * createQrBitmap returns null, an error message in the theme's error color takes the place of both
 * the image and the URL text. The back button only passes taps to onBackClick, so closing the
 * sheet is up to the caller.
 */
package com.alretra.android.wallet.screens.scanner

import com.alretra.android.R
import android.graphics.Bitmap
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.alretra.android.core.ui.components.VerticalSpacer
import com.alretra.android.core.ui.theme.Dimens
import com.alretra.android.core.ui.theme.AlreTraTheme
import com.alretra.android.core.ui.theme.TextColor
import com.alretra.android.wallet.component.createQrBitmap

@Composable
fun BottomSheetFindMyID(url: String = "https://www.park.example/", onBackClick: () -> Unit) {
    // Keying remember on url means a recomposition with the same string skips QR generation. A
    // different string drops the cached bitmap and calls createQrBitmap again. The nullable type
    // is what selects the fallback branch further down.
    val bitmap: Bitmap? = remember(url) { createQrBitmap(url) }

    // Children are centered horizontally, but the back button overrides this with
    // align(Alignment.Start) so that it sits at the left edge.
    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // Back Button
        Box(
            modifier = Modifier
                .padding(top = Dimens.Size16dp, start = Dimens.Size16dp)
                .size(Dimens.Size36dp)
                .align(Alignment.Start)
                .background(
                    color = AlreTraTheme.colorScheme.onPrimary,
                    shape = CircleShape,
                )
                .clickable(onClick = onBackClick),
            contentAlignment = Alignment.TopStart,
        ) {
            // The padding inside the fixed-size circle shrinks the arrow so it does not reach the
            // circle's edge.
            Icon(
                imageVector = Icons.AutoMirrored.Filled.ArrowBack,
                contentDescription = "",
                modifier = Modifier.padding(Dimens.Size6dp),
            )
        }
        VerticalSpacer(height = Dimens.Size18dp)
        Text(
            text = stringResource(id = R.string.loo_text_5),
            style = MaterialTheme.typography.titleLarge.copy(color = TextColor),
            modifier = Modifier.fillMaxWidth(),
            textAlign = TextAlign.Center,
        )
        VerticalSpacer(height = Dimens.Size12dp)
        Text(
            text = stringResource(id = R.string.find_my_id_text),
            style = MaterialTheme.typography.bodySmall,
            modifier = Modifier.fillMaxWidth(),
            textAlign = TextAlign.Center,
        )
        VerticalSpacer(height = Dimens.Size12dp)
        // A null bitmap means generation failed, so only the error message is shown.
        if (bitmap == null) {
            Text(
                text = stringResource(R.string.barcode_generation_failed_please_open_the_url_directly) ,
                color = AlreTraTheme.colorScheme.error,
                textAlign = TextAlign.Center
            )
        } else {
            // asImageBitmap wraps the Android Bitmap for Compose. size sets both sides to the same
            // 148dp, so the image stays square.
            Image(
                bitmap = bitmap.asImageBitmap(),
                contentDescription = "QR Code",
                modifier = Modifier
                    .size(148.dp)
                    .aspectRatio(1f)
            )
            // The URL is printed under the code so it can be read even when the code is not
            // scanned.
            Text(
                text = url,
                style = MaterialTheme.typography.bodySmall,
                modifier = Modifier.fillMaxWidth(),
                textAlign = TextAlign.Center,
            )
        }
        VerticalSpacer(height = Dimens.BottomSpacing)
    }
}
