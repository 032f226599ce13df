package com.alretra.kmp.poi.data.local

/**
 * Declares no members, so implementing it imposes no contract on FeaturedPoiLocalDataSource.
 */
internal interface FeaturedPoiDao {

}
