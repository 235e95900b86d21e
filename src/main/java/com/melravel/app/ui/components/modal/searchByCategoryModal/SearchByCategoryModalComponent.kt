/*
 * Exposes the category list to show and takes two user actions: picking a category by its code, or
 * closing.
 */
package com.melravel.app.ui.components.modal.searchByCategoryModal

import com.melravel.libs.ui.navigation.base.TcComponent

interface SearchByCategoryModalComponent : TcComponent {
    // 카테고리아이템 리스트
    val categoryItems: List<CategoryItem>

    // 카테고리 클릭 시
    fun onCategorySelected(categoryCode: String)
    fun onCloseClicked()
}
