/*
 * Builds a message around value lazily: selector 0 gives the missing-drawable text, and any other
 * selector gives the malformed Date header text.
 */
package app.diagnostics

class MessageSupplier(
    val value: String,
    val selector: Int,
) : () -> String {
    override fun invoke(): String =
        when (selector) {
            0 -> "Drawable $value no longer exists."
            else -> "Service returned malformed \"Date\" header value \"$value\", skipping skew calculation"
        }
}
