package com.melravel.app.modules.growthVerse.product.response

import kotlinx.serialization.Serializable

/**
 * A missing "type" key decodes as an empty list, not an error.
 */
@Serializable
data class GvProductTypeResponse(
    val type: List<GvProductTypeItem> = emptyList()
)
