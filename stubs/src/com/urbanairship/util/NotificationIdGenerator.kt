// Stand-in for the Airship SDK (com.urbanairship.util, not served here): IDs for posted notifications.
package com.urbanairship.util

import android.content.Context

object NotificationIdGenerator {
    private const val STORE = "com.urbanairship.notificationidgenerator"
    private const val NEXT_ID = "count"
    private const val START = 1000
    private const val RANGE = 40

    /** The next ID, cycling through a fixed range so old notifications are replaced. */
    @JvmStatic
    @Synchronized
    fun nextID(context: Context): Int {
        val preferences = context.getSharedPreferences(STORE, Context.MODE_PRIVATE)
        val id = preferences.getInt(NEXT_ID, START)
        preferences.edit().putInt(NEXT_ID, if (id + 1 >= START + RANGE) START else id + 1).apply()
        return id
    }
}
