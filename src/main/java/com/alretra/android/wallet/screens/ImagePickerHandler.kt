/*
 * Handles one picker result in one of two modes, chosen by the public constructor used. The image
 * mode stores the picked URI and reads the whole file into Base64 text. The list mode stores a
 * pair of index and item value. In both modes the shared MutableState is updated before the
 * callback runs.
 */
package com.alretra.android.wallet.screens

import android.content.Context
import android.net.Uri
import android.util.Base64
import androidx.compose.runtime.MutableState
import com.alretra.android.wallet.component.DropDownItem

/**
 * Either stores the picked image URI and passes the image as Base64 text (empty when nothing
 * could be read) to [callback], or stores a drop-down selection and passes its index.
 */
class ImagePickerHandler private constructor(
    private val variant: Int,
    private val selection: MutableState<Any?>,
    private val source: Any?,
    private val callback: (Any?) -> Unit,
) : Function1<Any?, Unit> {

    /**
     * Variant 1: source holds the drop-down items, and the argument is the chosen index.
     */
    constructor(
        selection: MutableState<Any?>,
        items: List<*>,
        callback: (Any?) -> Unit,
    ) : this(1, selection, items, callback)

    constructor(
        callback: (Any?) -> Unit,
        imageUri: MutableState<Any?>,
        context: Context,
    ) : this(0, imageUri, context, callback)

    override fun invoke(value: Any?) {
        when (variant) {
            0 -> {
                val context = source as Context
                val uri = value as Uri?
                selection.value = uri
                // Stays null when no URI was picked, and the callback then gets an empty string. A
                // stream that cannot be opened also produces an empty string.
                var encoded: String? = null
                if (uri != null) {
                    val stream = context.contentResolver.openInputStream(uri)
                    val bytes = stream?.use { it.readBytes() }
                    encoded = if (bytes != null) Base64.encodeToString(bytes, Base64.DEFAULT) else ""
                }
                callback(encoded ?: "")
            }
            else -> {
                val items = source as List<*>
                val index = value as Int
                selection.value = Pair(index, (items[index] as DropDownItem).value)
                callback(index)
            }
        }
    }
}
