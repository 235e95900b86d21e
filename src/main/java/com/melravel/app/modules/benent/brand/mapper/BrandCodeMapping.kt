package com.melravel.app.modules.benent.brand.mapper

/**
 * Keys are lowercase Melravel codes; benentCodes is the uppercase union of every mapped Benent code.
 */
internal data class BrandCodeMapping(
	val melravelToBenentSettings: Map<String, ImmutableBrandSetting>,
	val benentCodes: Set<String>,
)
