/*
 * Turns a media type string into an enum, matching only the exact strings "Image" and "video" and
 * sending everything else to UNKNOWN.
 */
package com.alretra.kmp.events.domain

enum class MediaType {
    IMAGE,
    VIDEO,
    UNKNOWN,
    ;

    companion object {
        fun fromValue(value: String): MediaType =
            when (value) {
                "Image" -> {
                    IMAGE
                }

                "video" -> {
                    VIDEO
                }

                else -> {
                    UNKNOWN
                }
            }
    }
}
