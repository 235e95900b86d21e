/*
 * App error for system failures, with an internal shouldSignOut flag that defaults to false.
 */
package com.melravel.app.modules.base.domain.entity

open class SystemException(
    override val title: String,
    override val message: String?,
    internal val shouldSignOut: Boolean = false
) : AppException(
    title = title,
    message = message,
)
