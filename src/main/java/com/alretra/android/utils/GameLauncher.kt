/*
 * Declares an empty singleton object that has no members and no state.
 */
package com.alretra.android.utils

object GameLauncher
