package com.melravel.app.ui.components.modal.searchByTypeModal

import kotlinx.serialization.Serializable

/**
 * 차종 선택 모달 아이템
 *
 */

@Serializable
data class BrandTypeItem(
    val code: String,
    val name: String,
    val imageUrl: String,
)
