/*
 * Reads the JVM default Locale on each call and returns its BCP 47 tag, such as "en-US".
 */
package com.alretra.kmp.core.utils

import java.util.Locale

class AndroidLocaleProvider : LocaleProvider {
    override fun getLocaleTag(): String = Locale.getDefault().toLanguageTag()
}
