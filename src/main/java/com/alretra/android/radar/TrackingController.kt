package com.alretra.android.radar

/**
 * Holds a RadarClient and declares no members.
 */
internal class TrackingController(private val radarClient: RadarClient)
