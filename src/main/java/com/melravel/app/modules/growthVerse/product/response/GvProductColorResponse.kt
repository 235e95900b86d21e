/*
 * Holds decoded color entries; a missing "color" key yields an empty list.
 */
package com.melravel.app.modules.growthVerse.product.response

import kotlinx.serialization.Serializable

@Serializable
data class GvProductColorResponse(
    val color: List<GvProductColorItem> = emptyList()
)
