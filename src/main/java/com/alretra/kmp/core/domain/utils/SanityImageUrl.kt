package com.alretra.kmp.core.domain.utils

/**
 * Builds an image URL for a content image. Images whose source is "sanity" get the width of the
 * requested [ImageType] as query parameters; images from any other source are used as given.
 */
class SanityImageUrl private constructor(
    private val url: String,
    private val imageSource: String,
) {
    enum class ImageType(val width: Int) {
        BANNER(1080),
        THUMBNAIL(300),
    }

    private var imageType: ImageType? = null

    fun withImageType(type: ImageType): SanityImageUrl = apply { imageType = type }

    fun build(): String {
        val type = imageType
        if (url.isEmpty() || type == null || !imageSource.equals("sanity", ignoreCase = true)) return url
        val separator = if (url.contains("?")) "&" else "?"
        return "$url${separator}w=${type.width}&auto=format"
    }

    companion object {
        fun create(url: String, imageSource: String): SanityImageUrl = SanityImageUrl(url, imageSource)
    }
}
