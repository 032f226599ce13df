/*
 * Contract for pruning stored request records down to the listed entities.
 */
package com.alretra.kmp.core.domain.cache

import com.alretra.kmp.core.db.RequestEntity

interface LastRequestDao {
    fun deleteAllExcept(entities: List<RequestEntity>)
}
