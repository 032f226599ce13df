/*
 * Declares CurrencyFormatter as a singleton object with no members.
 */
package com.alretra.kmp.core.ui.utils

object CurrencyFormatter
