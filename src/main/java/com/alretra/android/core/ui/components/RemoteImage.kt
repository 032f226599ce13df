/*
 * Shows a network image at full width through Coil's AsyncImage, with an optional bearer token, an
 * optional crossfade and a drawable shown when loading fails. One request is built and remembered
 * for each URL, token and fallback. The request's listener sets a saveable flag, and that flag
 * decides whether the caller's modifier gets a rectangular clip.
 */
package com.alretra.android.core.ui.components

import androidx.annotation.DrawableRes
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.draw.clip
import coil3.compose.AsyncImage
import coil3.network.NetworkHeaders
import coil3.network.httpHeaders
import coil3.request.ImageRequest
import coil3.request.crossfade
import coil3.request.error
import com.alretra.android.core.ui.R
import androidx.compose.ui.composed

@Composable
fun RemoteImage(
    modifier: Modifier = Modifier,
    imageUrl: String,
    scale: ContentScale = ContentScale.Crop,
    colorFilter: ColorFilter? = null,
    token: String? = null,
    @DrawableRes fallbackRes: Int = R.drawable.image_placeholder,
    shouldCrossfade: Boolean = false,
    onSuccess: () -> Unit = {},
    onStart: () -> Unit = {}
) {
    val localContext = LocalContext.current
    // Saved across configuration changes, so the clip survives recreation. It is reset to false
    // whenever a load starts or fails.
    var hasSuccessfullyLoadedImage by rememberSaveable {  mutableStateOf(false)}

    // Rebuilt only when fallbackRes, imageUrl or token change. shouldCrossfade and both callbacks
    // keep the values from the composition that first built the request.
    val imageRequest = remember(fallbackRes, imageUrl, token) {
        val builder = ImageRequest.Builder(localContext)
        // Authenticated images are fetched with the bearer token
        if (!token.isNullOrEmpty()) {
            val headers = NetworkHeaders.Builder()
                .add("Accept", "image/*")
                .add("Authorization", "Bearer $token")
                .add("User-Agent", "ktor-client")
                .build()
            builder.httpHeaders(headers)
        }
        builder.data(imageUrl)
        if (shouldCrossfade) {
            builder.crossfade(true)
            // The cache key is the URL alone, so loads of one URL with different tokens share a
            // single memory-cache entry.
            builder.memoryCacheKey(imageUrl)
        }
        builder.listener(
            onStart = {
                hasSuccessfullyLoadedImage = false
                onStart()
            },
            onError = { _, _ ->
                hasSuccessfullyLoadedImage = false
            },
            onSuccess = { _, _ ->
                hasSuccessfullyLoadedImage = true
                onSuccess()
            }
        )
        // On failure the fallback drawable is shown. onError itself invokes no caller callback.
        builder.error(fallbackRes)
        builder.build()
    }

    val modifierWithClip = if (hasSuccessfullyLoadedImage) {
        modifier.composed { clip(RectangleShape) }
    } else {
        modifier
    }

    AsyncImage(
        model = imageRequest,
        modifier = modifierWithClip.fillMaxWidth(),
        contentDescription = null,
        contentScale = scale,
        colorFilter = colorFilter
    )
}
