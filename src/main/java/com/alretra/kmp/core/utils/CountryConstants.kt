/*
 * Maps a country code to its first-level regions as code and name pairs, for the United States,
 * Mexico and Canada. Each call builds a new list from fixed literals inside a when, matched
 * against the country string. Any other string yields a list holding one pair of empty strings,
 * not an empty list.
 */
package com.alretra.kmp.core.utils

/**
 * Holds no state; each call builds its lists afresh.
 */
object CountryConstants {
    /**
     * Matching is exact and case-sensitive, so "us" or " US" falls to the else branch. The first
     * element of each pair is the region code and the second is its display name; codes have two
     * letters for US and CA and three for MX. US has 51 entries, the 50 states plus DC sorted
     * under District of Columbia. MX has 32, with Mexico City placed after the alphabetical
     * states. CA has 13 provinces and territories. Elements are typed as nullable, but no branch
     * here produces a null, and the result is never empty.
     */
    fun getRegionsForCountry(country: String): List<Pair<String, String>?> =
        when (country) {
            "US" ->
                listOf(
                    "AL" to "Alabama",
                    "AK" to "Alaska",
                    "AZ" to "Arizona",
                    "AR" to "Arkansas",
                    "CA" to "California",
                    "CO" to "Colorado",
                    "CT" to "Connecticut",
                    "DE" to "Delaware",
                    "DC" to "District of Columbia",
                    "FL" to "Florida",
                    "GA" to "Georgia",
                    "HI" to "Hawaii",
                    "ID" to "Idaho",
                    "IL" to "Illinois",
                    "IN" to "Indiana",
                    "IA" to "Iowa",
                    "KS" to "Kansas",
                    "KY" to "Kentucky",
                    "LA" to "Louisiana",
                    "ME" to "Maine",
                    "MD" to "Maryland",
                    "MA" to "Massachusetts",
                    "MI" to "Michigan",
                    "MN" to "Minnesota",
                    "MS" to "Mississippi",
                    "MO" to "Missouri",
                    "MT" to "Montana",
                    "NE" to "Nebraska",
                    "NV" to "Nevada",
                    "NH" to "New Hampshire",
                    "NJ" to "New Jersey",
                    "NM" to "New Mexico",
                    "NY" to "New York",
                    "NC" to "North Carolina",
                    "ND" to "North Dakota",
                    "OH" to "Ohio",
                    "OK" to "Oklahoma",
                    "OR" to "Oregon",
                    "PA" to "Pennsylvania",
                    "RI" to "Rhode Island",
                    "SC" to "South Carolina",
                    "SD" to "South Dakota",
                    "TN" to "Tennessee",
                    "TX" to "Texas",
                    "UT" to "Utah",
                    "VT" to "Vermont",
                    "VA" to "Virginia",
                    "WA" to "Washington",
                    "WV" to "West Virginia",
                    "WI" to "Wisconsin",
                    "WY" to "Wyoming",
                )

            "MX" ->
                listOf(
                    "AGU" to "Aguascalientes",
                    "BCN" to "Baja California",
                    "BCS" to "Baja California Sur",
                    "CAM" to "Campeche",
                    "CHP" to "Chiapas",
                    "CHH" to "Chihuahua",
                    "COA" to "Coahuila",
                    "COL" to "Colima",
                    "DUR" to "Durango",
                    "GUA" to "Guanajuato",
                    "GRO" to "Guerrero",
                    "HID" to "Hidalgo",
                    "JAL" to "Jalisco",
                    "MEX" to "Mexico State (Estado de México)",
                    "MIC" to "Michoacán",
                    "MOR" to "Morelos",
                    "NAY" to "Nayarit",
                    "NLE" to "Nuevo León",
                    "OAX" to "Oaxaca",
                    "PUE" to "Puebla",
                    "QUE" to "Querétaro",
                    "ROO" to "Quintana Roo",
                    "SLP" to "San Luis Potosí",
                    "SIN" to "Sinaloa",
                    "SON" to "Sonora",
                    "TAB" to "Tabasco",
                    "TAM" to "Tamaulipas",
                    "TLA" to "Tlaxcala",
                    "VER" to "Veracruz",
                    "YUC" to "Yucatán",
                    "ZAC" to "Zacatecas",
                    "CMX" to "Mexico City (Ciudad de México)",
                )

            "CA" ->
                listOf(
                    "AB" to "Alberta",
                    "BC" to "British Columbia",
                    "MB" to "Manitoba",
                    "NB" to "New Brunswick",
                    "NL" to "Newfoundland and Labrador",
                    "NT" to "Northwest Territories",
                    "NS" to "Nova Scotia",
                    "NU" to "Nunavut",
                    "ON" to "Ontario",
                    "PE" to "Prince Edward Island",
                    "QC" to "Quebec",
                    "SK" to "Saskatchewan",
                    "YT" to "Yukon",
                )

            else -> listOf("" to "")
        }
}
