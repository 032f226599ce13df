/*
 * Holds mutable, process-wide height settings that start unset or empty, and maps the active
 * distance system to a height unit.
 */
package com.alretra.kmp.core.utils

object HeightFormatter {
    var heightStep: Int? = null
    var extraHeight: Int? = null
    var centimeterLabel: String = ""
    var inchLabel: String = ""
    var minHeight: Int? = null
    var maxHeight: Int? = null

    enum class HeightUnit {
        CM,
        IN
    }

    /**
     * Height unit matching the current distance system.
     */
    fun getHeightUnit(): HeightUnit {
        // This when is exhaustive over both System values, so adding a value forces a new branch
        // here.
        return when (DistanceSystemProvider.activeSystem) {
            com.alretra.kmp.core.utils.System.METRIC -> HeightUnit.CM
            com.alretra.kmp.core.utils.System.IMPERIAL -> HeightUnit.IN
        }
    }
}
