/*
 * Holds one brand's code, name, category codes, favorite flag and optional display order as an
 * immutable value.
 */
package com.melravel.app.modules.melravel.brand.useCase

/**
 * categoryCodes is a Set, so each code appears at most once.
 */
internal data class MergedBrand(
	val code: String,
	val name: String,
	val categoryCodes: Set<String>,
	val isFavorite: Boolean,
	val displayOrder: Int?,
)
