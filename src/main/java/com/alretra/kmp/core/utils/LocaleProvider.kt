/*
 * Declares a contract that supplies the current locale as a tag string.
 */
package com.alretra.kmp.core.utils

interface LocaleProvider {
    fun getLocaleTag(): String
}
