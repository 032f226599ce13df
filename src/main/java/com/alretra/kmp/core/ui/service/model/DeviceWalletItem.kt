/*
 * Marker type with no members; AndroidWalletItem implements it.
 */
package com.alretra.kmp.core.ui.service.model

public interface DeviceWalletItem
