package com.alretra.kmp.core.model

/**
 * An event that the app publishes on its EventBus; implementations live in the feature packages.
 */
interface Event {
    var identifier: String?
}
