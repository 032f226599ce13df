/*
 * Declares GamingReservationDao as a public interface with no members.
 */
package com.alretra.kmp.core.db.dao

public interface GamingReservationDao
