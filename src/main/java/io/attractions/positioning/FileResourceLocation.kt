/*
 * Marks a path string as either a Files or an Assets location, so `when` must handle both.
 */
package io.attractions.positioning

internal sealed class FileResourceLocation {
    internal data class Files(val path: String) : FileResourceLocation()
    internal data class Assets(val path: String) : FileResourceLocation()
}
