/*
 * Declares an empty singleton object with no members or state.
 */
package com.alretra.kmp.shared

object AlreTraBuildConfig
