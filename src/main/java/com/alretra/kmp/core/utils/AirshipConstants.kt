/*
 * Declares AirshipConstants as a singleton object with no members.
 */
package com.alretra.kmp.core.utils

object AirshipConstants
