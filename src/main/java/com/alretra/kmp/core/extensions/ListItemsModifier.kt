/*
 * Declares a generic class with one type parameter and no constructor parameters, properties or
 * methods.
 */
package com.alretra.kmp.core.extensions

class ListItemsModifier<T>
