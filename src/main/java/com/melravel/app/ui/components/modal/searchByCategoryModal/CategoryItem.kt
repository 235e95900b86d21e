/*
 * Serializable data for one category entry; isAllItem is false unless set explicitly.
 */
package com.melravel.app.ui.components.modal.searchByCategoryModal

import kotlinx.serialization.Serializable

@Serializable
data class CategoryItem(
    val code: String,
    val name: String,
    val imageUrl: String, // 카테고리 이미지
    val isAllItem: Boolean = false
)
