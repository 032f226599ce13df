/*
 * Enumerates three benefit states, each paired with a string key.
 */
package com.alretra.kmp.purchase.presentation.listing

enum class BenefitStatus(val key: String) {
    DOUBLE_CHECK("doubleCheck"),
    SINGLE_CHECK("singleCheck"),
    NO_BENEFIT("x"),
    ;

    companion object
}
