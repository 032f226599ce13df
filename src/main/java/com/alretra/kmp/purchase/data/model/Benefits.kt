/*
 * Serializable benefit entry holding an optional id, a guest-facing label and two icon variants.
 */
package com.alretra.kmp.purchase.data.model

import kotlinx.serialization.Serializable

/**
 * Both icons default to empty instances rather than null, so input without icon fields decodes to
 * new objects.
 */
@Serializable
data class Benefits(
    var id: String? = null,
    var guestFacingLabel: String? = null,
    var iconWithBackground: IconWithBackground? = IconWithBackground(),
    var iconNoBackground: IconNoBackground? = IconNoBackground(),
)
