package com.alretra.android.core.ui.navigation

import kotlinx.serialization.Serializable

/**
 * Anonymous or local subclasses have no qualified name, so their route becomes the string "null".
 */
@Serializable
abstract class Destination {
    /**
     * Unique identifier for this destination, taken from its qualified class name.
     */
    val route: String
        get() = this::class.qualifiedName.toString()
}
