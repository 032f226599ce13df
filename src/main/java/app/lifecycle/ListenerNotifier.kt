package app.lifecycle

import io.attractions.utils.ApplicationLifecycle

// Hands the current state to a snapshot of the registered listeners.
class ListenerNotifier(val registration: ApplicationLifecycle.Implementation.RegisteredImplementation, val type: Int) : Runnable {
    override fun run() = when (type) {
        // toList copies the listeners first, so callbacks that add or remove listeners do not
        // disturb this pass.
        0 -> registration.listeners.toList().forEach { it.onCreate(registration.state) }
        else -> registration.listeners.toList().forEach { it.onCreate(registration.state) }
    }
}
