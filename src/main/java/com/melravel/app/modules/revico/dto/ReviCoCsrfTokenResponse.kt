/*
 * Serializable CSRF token reply; errors default to empty, and name and token may be null.
 */
package com.melravel.app.modules.revico.dto

import kotlinx.serialization.Serializable

@Serializable
data class ReviCoCsrfTokenResponse(
    val result: Boolean,
    val errorMessage: List<String> = emptyList(),
    val name: String? = null,
    val token: String? = null
)
