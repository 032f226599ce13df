package com.alretra.kmp.core.extensions

private val emailRegex = Regex("^[A-Za-z0-9._%+-]+@[A-Za-z0-9.-]+\\.[A-Za-z]{2,}$")

/** True for an address of the form name@domain.tld. */
fun String.isValidEmail(): Boolean = emailRegex.matches(this.trim())

/** Hides the local part of an email but its first character: "alex@example.com" gives "a***@example.com". */
fun String.maskEmail(): String {
    val at = indexOf('@')
    return if (at <= 0) this else first() + "***" + substring(at)
}

/** Ten digits for the North American code "+1", otherwise six to fifteen digits. */
fun isValidPhoneNumber(number: String, countryCode: String): Boolean {
    val digits = number.filter { it.isDigit() }
    if (digits.length != number.length) return false
    return if (countryCode == "+1") digits.length == 10 else digits.length in 6..15
}

/** True when this text ends with suffix, ignoring case. */
fun String.endsWithIgnoreCase(suffix: String): Boolean = endsWith(suffix, ignoreCase = true)

/**
 * Splits a stored number such as "+15551234567" into its dial code and local number ("+1", "5551234567"):
 * the local number is the last ten digits; a number without a dial code is taken as "+1".
 */
fun parsePhoneNumber(phone: String): Pair<String, String> {
    if (!phone.startsWith("+")) return "+1" to phone
    val digits = phone.drop(1)
    return if (digits.length > 10) "+" + digits.dropLast(10) to digits.takeLast(10) else "+1" to digits
}

/** A 24-hour time such as "13:30" or "2026-12-15T13:30:00" as "1:30 PM"; text of another form is returned as it is. */
fun String.to12HourTime(): String {
    val parts = trim().substringAfter('T').split(":")
    val hour = parts.getOrNull(0)?.toIntOrNull() ?: return this
    val minute = parts.getOrNull(1)?.take(2)?.toIntOrNull() ?: return this
    if (hour !in 0..23 || minute !in 0..59) return this
    val h = if (hour % 12 == 0) 12 else hour % 12
    return "$h:${minute.toString().padStart(2, '0')} ${if (hour < 12) "AM" else "PM"}"
}
