/*
 * Stores a value from a UI event in shared state and forwards it to a callback. The kind picks the
 * expected input type and whether storing happens before forwarding, after it, or not at all.
 */
package com.alretra.android.core.ui.components

import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.TextLayoutResult

class EmailUpdate(
    private val kind: Int,
    private val value: MutableState<Any?>,
    private val onValueChange: (Any?) -> Unit,
) : (Any?) -> Any? {
    override fun invoke(input: Any?): Any? {
        when (kind) {
            0, 3 -> {
                val text = input as String
                value.value = text
                onValueChange(text)
            }
            1 -> {
                val checked = input as Boolean
                value.value = checked
                onValueChange(checked)
            }
            2 -> {
                val result = input as TextLayoutResult
                value.value = result
                onValueChange(result)
            }
            // Ignores the incoming string and forwards what the state already holds, so the
            // callback receives the earlier value.
            4 -> {
                input as String
                onValueChange(value.value)
            }
            else -> {
                val millis = input as Long
                onValueChange(millis)
                value.value = false
            }
        }
        return Unit
    }
}
