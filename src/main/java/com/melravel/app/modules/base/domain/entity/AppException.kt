/*
 * Base app error that carries a display title and an optional message.
 */
package com.melravel.app.modules.base.domain.entity

open class AppException(
    open val title: String,
    override val message: String? = null,
) : Exception(message) {
    /**
     * Builds the error from an ExceptionMessage, copying its title and message.
     */
    constructor(errorMessage: ExceptionMessage) : this(
        title = errorMessage.title,
        message = errorMessage.message,
    )
}
