/*
 * Serializable brand selection holding an id and a display name.
 */
package com.melravel.app.modules.growthVerse.search.uiObject

import kotlinx.serialization.Serializable

@Serializable
data class SelectedBrand(
    val id: String,
    val name: String,
)
