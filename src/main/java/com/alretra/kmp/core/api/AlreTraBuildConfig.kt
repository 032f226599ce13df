package com.alretra.kmp.core.api

/**
 * An empty object with no members to read.
 */
object AlreTraBuildConfig
