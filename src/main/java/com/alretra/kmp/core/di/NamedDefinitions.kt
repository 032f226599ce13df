/*
 * Declares NamedDefinitions, an object that has no members.
 */
package com.alretra.kmp.core.di

object NamedDefinitions
