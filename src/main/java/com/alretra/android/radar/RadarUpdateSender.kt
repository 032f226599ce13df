/*
 * Has no members. StatusUpdateSender implements it and defines sendUpdate itself.
 */
package com.alretra.android.radar

interface RadarUpdateSender {
}
