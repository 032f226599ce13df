/*
 * Marker interface with no members.
 */
package com.alretra.kmp.core.ui.analytics

interface QuantumMService
