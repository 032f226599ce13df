// Stand-in for Sandwich (com.skydoves.sandwich, not served here): marks its internal operators.
package com.skydoves.sandwich.annotations

/** Marks members meant for the response wrappers themselves. */
@RequiresOptIn(level = RequiresOptIn.Level.WARNING)
@Retention(AnnotationRetention.BINARY)
@Target(AnnotationTarget.CLASS, AnnotationTarget.FUNCTION, AnnotationTarget.PROPERTY)
public annotation class InternalSandwichApi
