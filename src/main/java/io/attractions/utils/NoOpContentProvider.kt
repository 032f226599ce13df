/*
 * Base for content providers that serve no data. Every data operation is final and answers with
 * null or -1, so subclasses can override only lifecycle entry points such as attachInfo.
 */
package io.attractions.utils

import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.net.Uri

/**
 * A simple helper class for ContentProviders.
 */
open class NoOpContentProvider: ContentProvider() {

    /**
     * Returning false reports that the provider did not load.
     */
    final override fun onCreate(): Boolean {
        return false
    }

    final override fun query(
            uri: Uri,
            projection: Array<out String>?,
            selection: String?,
            selectionArgs: Array<out String>?,
            sortOrder: String?
    ): Cursor? {
        return null
    }

    final override fun getType(uri: Uri): String? {
        return null
    }

    final override fun insert(uri: Uri, values: ContentValues?): Uri? {
        return null
    }

    final override fun delete(uri: Uri, selection: String?, selectionArgs: Array<out String>?): Int {
        // Returns -1 instead of a count of affected rows.
        return -1
    }

    final override fun update(
            uri: Uri,
            values: ContentValues?,
            selection: String?,
            selectionArgs: Array<out String>?
    ): Int {
        return -1
    }
}
