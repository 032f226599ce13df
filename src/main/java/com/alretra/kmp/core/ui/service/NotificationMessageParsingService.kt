/*
 * Contract for parsing notification messages; it declares no members yet.
 */
package com.alretra.kmp.core.ui.service

public interface NotificationMessageParsingService {
}
