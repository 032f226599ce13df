/*
 * Wraps a list of per-park MFO flags for the home button.
 */
package com.alretra.kmp.core.domain.home

data class MfoHomeButtonConfig(
    val mfoHomeButtonConfigList: List<MfoParkConfig>,
)
