package com.alretra.kmp.poi.data.local

/**
 * Declares no members, so any implementer satisfies it without adding methods.
 */
interface WaitTimeDao {

}
