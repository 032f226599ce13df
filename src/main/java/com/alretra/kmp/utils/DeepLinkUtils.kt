/*
 * Declares DeepLinkUtils as a singleton object with no members.
 */
package com.alretra.kmp.utils

object DeepLinkUtils
