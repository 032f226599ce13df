/*
 * Declares an empty parking DAO contract that ParkingLocalDataSource implements.
 */
package com.alretra.kmp.parking.data.local

interface ParkingDao {

}
