package com.melravel.app.modules.growthVerse.product.uiObject

import kotlinx.serialization.Serializable

// The nested ColorGroup data type holds a selection key, color code and name, an optional image URL,
// and its list of variations.
@Serializable
class GvProductDetail(private val variations: List<Variation>) {

	// -------------------------------------------------------------------------
	// 색상 그룹
	// -------------------------------------------------------------------------
	@Serializable
	data class ColorGroup(
		val selectionKey: String,
		val colorCode: String = "",
		val colorName: String = "",
		val imageUrl: String? = null,
		val variations: List<Variation> = emptyList(),
	)

}
