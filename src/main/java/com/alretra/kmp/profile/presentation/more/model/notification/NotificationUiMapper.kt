/*
 * Declares an empty mapper class that holds no state or behavior.
 */
package com.alretra.kmp.profile.presentation.more.model.notification

class NotificationUiMapper
