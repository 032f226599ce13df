/*
 * Declares an empty private object that is visible only inside this file.
 */
package com.alretra.kmp.core.utils

private object Language
