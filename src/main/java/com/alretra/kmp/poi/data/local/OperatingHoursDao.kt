package com.alretra.kmp.poi.data.local

/**
 * Declares no members; implementers take on no required methods.
 */
internal interface OperatingHoursDao {

}
