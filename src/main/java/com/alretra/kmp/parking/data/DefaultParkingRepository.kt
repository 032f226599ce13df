/*
 * Implements ParkingRepository over a public ParkingLocalDataSource and adds no members of its
 * own.
 */
package com.alretra.kmp.parking.data

import com.alretra.kmp.core.domain.profile.ParkingRepository
import com.alretra.kmp.parking.data.local.ParkingLocalDataSource

class DefaultParkingRepository(val localDataSource: ParkingLocalDataSource) : ParkingRepository {

}
