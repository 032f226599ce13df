/*
 * Implements NotificationMessageParsingService, which declares no members, so this class adds
 * nothing.
 */
package com.alretra.kmp.core.ui.service

public class RemoteNotificationMessageParsingService: NotificationMessageParsingService {
}
