/*
 * Checks how EnvironmentUtils resolves the build type and base URL from "alretra."-prefixed system
 * properties and its mutable defaultBuildType. Both are process-wide, so tearDown clears every
 * property in keys and puts "debug" back after each test.
 */
package com.alretra.kmp.core.environment

import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test

class EnvironmentUtilsTest {
    private val keys = listOf("baseReleaseUrl", "baseDebugUrl", "baseUATUrl", "useBuildVariant", "buildVariant")

    @After
    fun tearDown() {
        keys.forEach { System.clearProperty("alretra.$it") }
        EnvironmentUtils.defaultBuildType = "debug"
    }

    @Test
    fun buildTypePicksItsUrlAndUnknownTypesFallBackToUat() {
        System.setProperty("alretra.baseReleaseUrl", "http://localhost:1/release")
        System.setProperty("alretra.baseDebugUrl", "http://localhost:1/debug")
        System.setProperty("alretra.baseUATUrl", "http://localhost:1/uat")
        // Each type is set and read in turn. "Debug" differs from "debug" only in case and still
        // gets the UAT URL, so the match is case-sensitive.
        val urls = listOf("release", "debug", "uat", "Debug").map {
            EnvironmentUtils.defaultBuildType = it
            EnvironmentUtils.getBaseUrl()
        }
        assertEquals(
            listOf("http://localhost:1/release", "http://localhost:1/debug", "http://localhost:1/uat", "http://localhost:1/uat"),
            urls,
        )
    }

    @Test(expected = NoSuchElementException::class)
    fun buildVariantOverridesTheDefaultTypeAndMustNameABuild() {
        // The flag is upper-case and the variant capitalised, yet the type first read back is
        // "release". The test passes only when a NoSuchElementException escapes.
        System.setProperty("alretra.useBuildVariant", "TRUE")
        System.setProperty("alretra.buildVariant", "Release")
        EnvironmentUtils.defaultBuildType = "debug"
        assertEquals("release", EnvironmentUtils.getBuildType())
        System.setProperty("alretra.buildVariant", "release")
        EnvironmentUtils.getBuildType()
    }
}
