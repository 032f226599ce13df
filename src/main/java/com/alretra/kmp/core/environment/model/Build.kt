package com.alretra.kmp.core.environment.model

/**
 * Enum class representing the available build types.
 *
 * @property key The string key representation of the build type.
 */
enum class Build(val key: String) {
    /**
     * Keys must equal buildVariant exactly; getBuildType lowercases them for the getters.
     */
    DEBUG("Debug"),
    UAT("Uat"),
    RELEASE("Release")
}
