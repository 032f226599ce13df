/*
 * Collects flows from Compose: one helper runs a block for each emitted item, the other mirrors a
 * StateFlow into Compose State, updating it only while the lifecycle is at least minActiveState.
 */
package com.alretra.android.core.ui.extensions

import android.annotation.SuppressLint
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.produceState
import androidx.compose.runtime.remember
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

/**
 * Only gather data when the UI is on the screen
 */
@SuppressLint("ComposableNaming")
@Composable
public fun <T> Flow<T>.collectAsEffect(
    context: CoroutineContext = EmptyCoroutineContext,
    block: suspend (T) -> Unit,
) = LaunchedEffect(Unit) {
    // Keyed on Unit, so a new flow or block does not restart collection; flowOn covers the
    // upstream onEach, so block runs in context.
    onEach(block).flowOn(context).launchIn(this)
}

@Composable
public fun <T> StateFlow<T>.rememberStateWithLifecycle(
    lifecycle: Lifecycle = LocalLifecycleOwner.current.lifecycle,
    minActiveState: Lifecycle.State = Lifecycle.State.STARTED,
): State<T> {
    val initialState = remember(this) { this.value }

    return produceState(initialState, this, lifecycle, minActiveState) {
        // Collection is cancelled below minActiveState and restarts on return, first delivering
        // the StateFlow's current value.
        lifecycle.repeatOnLifecycle(minActiveState) {
            this@rememberStateWithLifecycle.collect { value = it }
        }
    }
}
