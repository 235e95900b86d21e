/*
 * Holds one brand's code, display name and image URL, serializable with kotlinx.serialization.
 */
package com.melravel.app.ui.components.modal.searchByBrandModal

import kotlinx.serialization.Serializable

@Serializable
data class BeautyBrandSelectionItem(
    val code: String,
    val name: String,
    val imageUrl: String,
)
