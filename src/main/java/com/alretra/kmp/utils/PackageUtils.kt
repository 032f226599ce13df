/*
 * Declares PackageUtils as a singleton object with no members.
 */
package com.alretra.kmp.utils

object PackageUtils
