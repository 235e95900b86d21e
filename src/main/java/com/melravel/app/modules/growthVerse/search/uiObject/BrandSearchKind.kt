/*
 * Serializable enum listing the two brand kinds, FASHION and BEAUTY, that a search can use.
 */
package com.melravel.app.modules.growthVerse.search.uiObject

import kotlinx.serialization.Serializable

@Serializable
enum class BrandSearchKind {
	FASHION,
	BEAUTY
}
