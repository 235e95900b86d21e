/*
 * Holds a category's trimmed name, its optional parent and first matched requested type.
 */
package com.melravel.app.modules.growthVerse.search.useCase

data class SearchProductsResultCategoryDisplay(
    val name: String,
    val parentCategoryId: String? = null,
    val selectedCategoryTypeId: String? = null,
)
