package com.alretra.android.radar

/**
 * Holds the RadarClient whose tracking the manager starts and stops.
 */
internal class TrackingController(val radarClient: RadarClient)
