package com.alretra.kmp.purchase.data

/**
 * Declares no members, so nothing can be called through this type.
 */
public interface PurchaseApi
