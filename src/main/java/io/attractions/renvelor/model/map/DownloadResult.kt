/*
 * The outcome of a map download: a failure with its error, no update, unauthorized, or success
 * carrying the version context.
 */
package io.attractions.renvelor.model.map

import io.attractions.renvelor.context.MapIdFormatCodeVersionContext

sealed class DownloadResult {
    data class Failure(val error: MapUpdateError) : DownloadResult()
    data object NoUpdateAvailable : DownloadResult()
    data class Success(
        internal val internalMapVersionContext: MapIdFormatCodeVersionContext.Companion.Impl,
    ) : DownloadResult() {
        /**
         * Exposes the internal constructor value publicly under a second name.
         */
        val mapVersionContext: MapIdFormatCodeVersionContext.Companion.Impl = internalMapVersionContext
    }
    data object Unauthorized : DownloadResult()
}
