/*
 * A shop entry with a nullable code, a label and a favorite flag that defaults to false.
 */
package com.melravel.app.ui.components.sheet.stampFilterSheet

data class StampFilterSheetShopItem(
	val code: String?,
	val label: String,
	val isFavorite: Boolean = false,
)
