/*
 * Serializable wrapper for a category list that is empty when absent.
 */
package com.melravel.app.modules.growthVerse.product.response

import kotlinx.serialization.Serializable

@Serializable
data class GvProductCategoryResponse(
    val category: List<GvProductCategoryItem> = emptyList()
)
