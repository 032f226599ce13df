/*
 * Declares no members or behaviour, so its instances carry no state.
 */
package com.alretra.kmp.profile.presentation.favourite

class MyFavouriteParkUiMapper
