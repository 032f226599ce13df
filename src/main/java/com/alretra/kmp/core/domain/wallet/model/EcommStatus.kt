package com.alretra.kmp.core.domain.wallet.model

enum class EcommStatus {
    /**
     * Unknown is the fallback for fromValue, so renaming any entry changes which strings match.
     */
    Valid, Invalid, Used, Unknown;

    companion object {
        // Case-insensitive lookup by name, falling back to Unknown
        fun fromValue(value: String): EcommStatus {
            return EcommStatus.values().find { it.name.equals(value, ignoreCase = true) }
                ?: Unknown
        }
    }
}
