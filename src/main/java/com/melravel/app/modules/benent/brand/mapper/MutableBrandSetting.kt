/*
 * Collects one key's codes in insertion order while the mapping is built.
 */
package com.melravel.app.modules.benent.brand.mapper

internal data class MutableBrandSetting(
	val benentCodes: LinkedHashSet<String> = LinkedHashSet(),
	var shouldShowCoordinate: Boolean = true,
)
