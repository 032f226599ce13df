/*
 * Empty singleton object in the wallet presentation model; it declares no members.
 */
package com.alretra.kmp.wallet.presentation.model

object FilterTypes
