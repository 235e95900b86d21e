/*
 * The frozen result for one Melravel key: its Benent codes and coordinate flag.
 */
package com.melravel.app.modules.benent.brand.mapper

internal data class ImmutableBrandSetting(
	val benentCodes: Set<String>,
	val shouldShowCoordinate: Boolean,
)
