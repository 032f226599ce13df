/*
 * Declares an internal marker interface with no members, implemented by AuthDao.
 */
package com.alretra.kmp.core.data

internal interface EnvironmentChangeListener
