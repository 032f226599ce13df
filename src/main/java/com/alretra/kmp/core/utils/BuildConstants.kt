/*
 * Declares an empty singleton object with no members.
 */
package com.alretra.kmp.core.utils

object BuildConstants
