package com.alretra.kmp.core.db.dao

import com.alretra.kmp.core.db.FolioDbModel

/**
 * Reads and updates the locally stored legacy passes (folios).
 */
public interface FolioDao {
    suspend fun getUnmigratedSFLegacyPasses(): List<FolioDbModel>

    suspend fun setAllFoliosMigrated()

    suspend fun setLegacyPassesAsMigrated(passIds: List<String>)
}
