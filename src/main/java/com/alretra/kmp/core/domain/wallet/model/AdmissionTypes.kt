/*
 * Maps admission type strings to their enum entries.
 */
package com.alretra.kmp.core.domain.wallet.model

enum class AdmissionTypes(val type: String) {
    ADMISSION("Admission"),
    AdmissionHaunt("AdmissionHaunt"),
    AdmissionWP("AdmissionWP");

    companion object {
        fun fromType(type: String): AdmissionTypes? {
            // Matches type exactly and case-sensitively; an unknown string yields null.
            return entries.find { it.type == type }
        }
    }
}
