/*
 * Hides where a map bundle is stored, either in app assets or on the file system. Callers can open
 * a file by a name relative to the bundle folder and check whether the folder holds routes.json.
 * Both variants are equal when their folder paths are equal.
 */
package io.attractions.renvelor.model.map

import io.attractions.utils.ApplicationContext
import java.io.File
import java.io.InputStream

sealed interface BundleLocation {

    fun open(filename: String): InputStream

    fun hasRoutesFile(): Boolean

    class Assets(val folderPath: String) : BundleLocation {
        override fun open(filename: String): InputStream =
            ApplicationContext.assets.open("$folderPath/$filename")

        override fun hasRoutesFile() =
            ApplicationContext.resources.assets.list(folderPath)?.contains("routes.json") ?: false

        override fun equals(other: Any?) = other is Assets && folderPath == other.folderPath

        override fun hashCode() = folderPath.hashCode()
    }

    class Files(val folderPath: String) : BundleLocation {
        override fun open(filename: String): InputStream =
            File("$folderPath/$filename").inputStream()

        /**
         * File.list returns null when the path is not a readable directory, which makes the result
         * false.
         */
        override fun hasRoutesFile() =
            File(folderPath).list()?.contains("routes.json") ?: false

        override fun equals(other: Any?) = other is Files && folderPath == other.folderPath

        override fun hashCode() = folderPath.hashCode()
    }
}
