/*
 * Base for screen view models that holds a StateFlow of view state, a SharedFlow of one-off events
 * and a supervisor coroutine scope that every launch helper runs in. State changes go through
 * updateState on the main-immediate dispatcher and events go through sendEvent. Calling destroy
 * cancels the scope, so anything launched afterwards is cancelled at once.
 */
package com.alretra.kmp.core.ui.presentation.core

import co.touchlab.kermit.Logger
import com.alretra.kmp.core.ui.presentation.core.model.ViewAction
import com.alretra.kmp.core.ui.presentation.core.model.ViewEvent
import com.alretra.kmp.core.ui.presentation.core.model.ViewState
import com.alretra.kmp.core.utils.DispatcherProvider
import com.alretra.kmp.core.utils.Throttler
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.supervisorScope
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent

public abstract class SalientViewModel<VS : ViewState, VA : ViewAction, VE : ViewEvent>() : KoinComponent {

    public val dispatcherProvider: DispatcherProvider by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        // This is resolved during construction, because scope below reads it eagerly.
        if (this is KoinScopeComponent) (this as KoinScopeComponent).scope.get<DispatcherProvider>() else getKoin().get<DispatcherProvider>()
    }

    public val throttler: Throttler = Throttler()

    /**
     * SupervisorJob keeps one failed child from cancelling the others, and the handler logs
     * failures from launch but not from async.
     */
    public val scope: CoroutineScope = CoroutineScope(
        SupervisorJob() + dispatcherProvider.main + CoroutineExceptionHandler { _, exception ->
            Logger.e(
                "Uncaught coroutine exception in ${this@SalientViewModel::class.qualifiedName}: ${exception.message}",
                exception,
                "SalientViewModel"
            )
        }
    )

    protected val mutableState: Lazy<MutableStateFlow<VS>> = lazy {
        MutableStateFlow(createInitialState())
    }

    /**
     * Reading value here calls createInitialState while the base constructor is still running,
     * before subclass properties are assigned.
     */
    public val state: StateFlow<VS> = mutableState.value.asStateFlow()

    protected abstract fun createInitialState(): VS

    public fun updateState(transform: VS.(VS) -> VS) {
        // mainImmediate runs the update at once when the caller is already on the main thread,
        // instead of queueing it.
        scope.launch(dispatcherProvider.mainImmediate) {
            // update retries when another write lands in between, so transform can run more than
            // once and must not have side effects.
            mutableState.value.update { it.transform(it) }
        }
    }

    public fun currentState(): VS = mutableState.value.value

    public val currentState: VS get() = currentState()

    private val mutableEvents: Lazy<MutableSharedFlow<VE>> = lazy {
        // With no replay and no buffer, emit waits for every current collector, and with no
        // collector the event is dropped.
        MutableSharedFlow()
    }

    public val events: SharedFlow<VE> = mutableEvents.value.asSharedFlow()

    public fun sendEvent(event: VE) {
        scope.launch { mutableEvents.value.emit(event) }
    }

    public fun launchOn(
        dispatcher: CoroutineDispatcher = dispatcherProvider.main,
        block: suspend CoroutineScope.() -> Unit
    ): Job {
        return scope.launch(dispatcher, block = block)
    }

    public fun launchDefault(block: suspend CoroutineScope.() -> Unit): Job = launchOn(dispatcherProvider.default, block)

    public fun launchIo(block: suspend CoroutineScope.() -> Unit): Job = launchOn(dispatcherProvider.io, block)

    protected fun <T> asyncWork(block: suspend CoroutineScope.() -> T): Deferred<T> {
        // A failure is kept in the Deferred and thrown from await rather than reaching the scope's
        // handler.
        return scope.async(dispatcherProvider.default, block = block)
    }

    /**
     * Runs [block] in a supervisor scope; cancellation is reported to [onCancellation] and rethrown,
     * any other exception is passed to [exception].
     */
    public fun safeLaunchScope(
        onCancellation: (CancellationException) -> Unit = {},
        exception: (Exception) -> Unit = {},
        block: suspend CoroutineScope.() -> Unit
    ): Job {
        // The CancellationException catch must stay first because it is also an Exception, and
        // rethrowing it keeps the coroutine cancelled.
        return scope.launch {
            try {
                // Children launched in block fail on their own, but an exception thrown by block
                // itself still reaches the catches.
                supervisorScope { block() }
            } catch (e: CancellationException) {
                onCancellation(e)
                throw e
            } catch (e: Exception) {
                exception(e)
            }
        }
    }

    public open fun destroy() {
        // After this, the launch helpers return jobs that are already cancelled.
        scope.cancel("${this::class.qualifiedName} has been destroyed")
    }

}
