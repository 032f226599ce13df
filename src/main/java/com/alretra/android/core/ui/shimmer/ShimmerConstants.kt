package com.alretra.android.core.ui.shimmer

object ShimmerConstants {
    // Height in dp of one shimmering text line
    const val SHIMMER_LINE_HEIGHT = 16
}
