/*
 * Declares an empty interface that the header data source implements.
 */
package com.alretra.kmp.wallet.data.local

interface AirshipHeaderDao {
}
