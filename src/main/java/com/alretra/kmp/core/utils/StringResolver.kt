/*
 * Declares text lookup by key, either plain or formatted with arguments.
 */
package com.alretra.kmp.core.utils

interface StringResolver {
    fun resolve(key: String): String
    fun format(key: String, vararg args: Any): String
}
