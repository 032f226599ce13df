package com.alretra.kmp.core.db

/**
 * parkId is text here, unlike the Long key of ParkDbModel. Coordinates, city and state may be
 * null, and parkDistance is held as a string rather than a number.
 */
public data class ParkListDBModel(
  /**
   * Unique identifier for the park
   */
  val parkId: String,
  /**
   * Park code
   */
  val parkCode: String,
  /**
   * Park name
   */
  val parkName: String,
  /**
   * City of the Park location
   */
  val city: String?,
  /**
   * State of the Park location
   */
  val state: String?,
  val mapId: String,
  /**
   * Distance from user's current location
   */
  val parkDistance: String?,
  /**
   * URL of the park's image
   */
  val parkImageUrl: String?,
  val slug: String,
  val parkType: String?,
  /**
   * Latitude of the park
   */
  val latitude: Double?,
  /**
   * Longitude of the park
   */
  val longitude: Double?,
  /**
   * Flag to whether show if it is a Home Park or not
   */
  val isHomePark: Boolean,
  val isSixFlagPark: Boolean,
  val appBanner: String,
  val appFooter: String,
  val imageSource: String?,
  val hideFromParkSelector: Boolean,
)
