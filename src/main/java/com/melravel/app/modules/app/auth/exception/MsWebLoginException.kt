package com.melravel.app.modules.app.auth.exception

/**
 * Custom exceptions related to web login processes.
 *
 * This sealed class defines different types of exceptions that can occur during
 * the web login flow, such as invalid data or account info retrieval failures.
 */
sealed class MsWebLoginException(
    message: String? = null,
    cause: Throwable? = null
) : Exception(message, cause) {

    /**
     * Exception thrown when retrieving the account info fails.
     *
     * @param cause The underlying cause of the failure.
     */
    class AccountInfoFailed(cause: Throwable) : MsWebLoginException(cause = cause)

    /**
     * Exception thrown when the web login data is invalid.
     */
    class InvalidData : MsWebLoginException()
}
