/*
 * Top-level Compose states shared across the process; writing any of them recomposes composables
 * that read it.
 */
package com.alretra.android.wallet.core

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

@JvmField
val stringBoolPairState: MutableState<Pair<String, Boolean>> = mutableStateOf("" to false)

@JvmField
val textState: MutableState<String> = mutableStateOf("")

@JvmField
val otherTextState: MutableState<String> = mutableStateOf("")
