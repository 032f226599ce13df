/*
 * Two top-level lists of integer type codes, exposed to Java callers as FolioKt.
 */
@file:JvmName("FolioKt")

package com.alretra.kmp.core.domain.model

val typeCodesPrimary: List<Int> = listOf(2, 3)

val typeCodesSecondary: List<Int> = listOf(6, 13, 65)
