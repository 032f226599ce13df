package com.alretra.android

/**
 * Holds a single slot, so assigning a callback replaces the previous one. Null means messages are
 * dropped.
 */
class MessageListener {
    var callback:((String) -> Unit)? = null

    /** The app is ready again: the Unity activity is brought forward with the exit extra, which finishes it. */
    fun closeUnity(activity: MainActivity) = activity.runOnUiThread(MainActivityRunnable(activity, 2))

    fun closeApp(activity: MainActivity) = activity.runOnUiThread(MainActivityRunnable(activity, 1))
}
