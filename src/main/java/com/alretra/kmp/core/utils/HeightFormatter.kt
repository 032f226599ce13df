package com.alretra.kmp.core.utils

object HeightFormatter {
    var cachedMetric: Int? = null
    var cachedImperial: Int? = null
    var formattedHeight: String = ""
    var unitLabel: String = ""
    var cachedCm: Int? = null
    var cachedIn: Int? = null

    enum class HeightUnit {
        CM,
        IN
    }

    /**
     * Height unit matching the current distance system.
     */
    fun getHeightUnit(): HeightUnit {
        // The when is exhaustive over System, so a new System value will not compile until it is
        // mapped here.
        return when (DistanceSystemProvider.activeSystem) {
            com.alretra.kmp.core.utils.System.METRIC -> HeightUnit.CM
            com.alretra.kmp.core.utils.System.IMPERIAL -> HeightUnit.IN
        }
    }
}
