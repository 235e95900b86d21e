/*
 * Defines a logging contract with five levels, from verbose to error. Each level takes a message
 * plus an optional tag and throwable, both defaulting to null, so callers can pass just the
 * message.
 */
package com.melravel.libs.core.logger

interface TcLogger {
    fun v(
        message: String,
        tag: String? = null,
        throwable: Throwable? = null
    )

    fun d(
        message: String,
        tag: String? = null,
        throwable: Throwable? = null
    )

    fun i(
        message: String,
        tag: String? = null,
        throwable: Throwable? = null
    )

    fun w(
        message: String,
        tag: String? = null,
        throwable: Throwable? = null
    )

    fun e(
        message: String,
        tag: String? = null,
        throwable: Throwable? = null
    )

}
