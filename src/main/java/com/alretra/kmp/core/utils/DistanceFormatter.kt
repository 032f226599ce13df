/*
 * Declares an empty interface that DistanceFormatterImpl implements.
 */
package com.alretra.kmp.core.utils

interface DistanceFormatter
