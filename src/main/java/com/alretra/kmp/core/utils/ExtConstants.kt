/*
 * Declares an empty singleton object that has no members yet.
 */
package com.alretra.kmp.core.utils

object ExtConstants
