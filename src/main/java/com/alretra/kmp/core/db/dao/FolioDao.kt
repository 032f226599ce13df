package com.alretra.kmp.core.db.dao

/**
 * Declares no members, so implementing it requires no methods at all.
 */
public interface FolioDao
