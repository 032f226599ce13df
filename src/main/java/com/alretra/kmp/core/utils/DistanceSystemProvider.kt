/*
 * Holds mutable global distance and height unit systems, both starting as System.IMPERIAL.
 */
package com.alretra.kmp.core.utils

object DistanceSystemProvider {

    private val defaultSystem = System.IMPERIAL // Default to Imperial

    var activeSystem: System = defaultSystem

    var heightSystem: System = defaultSystem
}
