/*
 * Generates random UUID strings through the Java standard library's UUID class.
 */
package com.alretra.kmp.core.utils

class UUID {
    companion object {
        fun generate(): String = java.util.UUID.randomUUID().toString()
    }
}
