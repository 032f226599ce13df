/*
 * An empty ViewModel marked Immutable for Compose; the SavedStateHandle is not stored.
 */
package com.alretra.android

import androidx.compose.runtime.Immutable
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel

@Immutable
class AndroidAppViewModel(savedStateHandle: SavedStateHandle) : ViewModel()
