@file:JvmName("FunctionExtKt")

package io.attractions.renvelor

/**
 * Maps this function to another function
 */
internal fun <I, O> (() -> I).map(transform: (I) -> O): () -> O {
    // The source runs again on each call and its result is not cached.
    return object : () -> O {
        override fun invoke(): O {
            val value: I = this@map.invoke()
            return transform(value)
        }
    }
}

/**
 * Combines two functions into one, whose invocation yields a pair of each value,
 * this then [other].
 */
internal infix fun <A, B> (() -> A).and(other: () -> B): () -> Pair<A, B> {
    return object : () -> Pair<A, B> {
        override fun invoke(): Pair<A, B> {
            // This function is always invoked before `other`.
            return this@and.invoke() to other.invoke()
        }
    }
}
