// Stand-in for the Airship SDK (com.urbanairship, not served here): its logger.
package com.urbanairship

import android.util.Log

/** Writes the SDK's log lines to the Android log. */
object UALog {
    private const val TAG = "Airship"

    @JvmStatic
    fun d(message: String) {
        Log.d(TAG, message)
    }
}
