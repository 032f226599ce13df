/*
 * Resolves string resources by their resource name at runtime, looking the name up as a "string"
 * type in the app's own package and then reading it, plain or formatted with arguments.
 */
package com.alretra.kmp.utils

import android.content.Context
import com.alretra.kmp.core.utils.StringResolver

class AndroidStringResolver(private val context: Context) : StringResolver {
    /**
     * An unknown name yields identifier 0, for which getString throws Resources.NotFoundException.
     */
    override fun resolve(id: String): String =
        context.resources.getString(
            context.resources.getIdentifier(id, "string", context.packageName),
        )

    override fun format(id: String, vararg args: Any): String =
        context.resources.getString(
            context.resources.getIdentifier(
                id,
                "string",
                context.packageName
            ),
            *args
        )
}
