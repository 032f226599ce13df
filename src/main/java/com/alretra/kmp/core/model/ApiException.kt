/*
 * Exception type with no message or cause, thrown as a Throwable.
 */
package com.alretra.kmp.core.model

class ApiException: Throwable()
