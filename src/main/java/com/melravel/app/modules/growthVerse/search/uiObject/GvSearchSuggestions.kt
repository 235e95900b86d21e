/*
 * Holds search suggestion strings, empty unless supplied.
 */
package com.melravel.app.modules.growthVerse.search.uiObject

import kotlinx.serialization.Serializable

@Serializable
data class GvSearchSuggestions(
    val suggestions: List<String> = emptyList()
)
