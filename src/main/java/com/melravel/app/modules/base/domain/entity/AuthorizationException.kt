/*
 * App error for authorization failures whose title and message default to the access-concentration
 * texts in DefinedMessage.
 */
package com.melravel.app.modules.base.domain.entity

open class AuthorizationException(
    override val title: String = DefinedMessage.accessConcentration.title,
    override val message: String? = DefinedMessage.accessConcentration.message
) : AppException(
    title = title,
    message = message
)
