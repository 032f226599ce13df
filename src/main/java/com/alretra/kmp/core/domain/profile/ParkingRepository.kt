/*
 * Declares no members, so an implementation has nothing to provide.
 */
package com.alretra.kmp.core.domain.profile

interface ParkingRepository
