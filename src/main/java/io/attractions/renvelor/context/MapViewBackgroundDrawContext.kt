package io.attractions.renvelor.context

import android.graphics.Picture

/** Foreground draw context together with the picture of the drawn map layers. */
@ConsistentCopyVisibility
data class MapViewBackgroundDrawContext internal constructor(
    val mapViewForegroundDrawContext: MapViewForegroundDrawContext.Companion.Impl,
    val mapLayersPicture: Picture
) : MapViewForegroundDrawContext by mapViewForegroundDrawContext
