/*
 * Gives five game types each a fixed numeric POI id and an internal name string.
 */
package com.alretra.kmp.domain

enum class GameType(val poiID: Int, val internalName: String) {
    HIDE_AND_SEEK(12, "hidenseek"),
    PHOTO_HUNT(7, "photohunt"),
    SCOUT_SPLASH(6, "sctsplsh"),
    CRITTER_CATCHER(5, "critcatch"),
    BEAGLE_SCOUT(11, "bglscout");

    companion object
}
