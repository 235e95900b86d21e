/*
 * Pairs a title with an optional message, which defaults to null, for building AppException
 * instances.
 */
package com.melravel.app.modules.base.domain.entity

data class ExceptionMessage(
    internal val title: String,
    internal val message: String? = null,
)
