/*
 * Holds an optional primary Benent brand code and a coordinate flag that defaults to true.
 */
package com.melravel.app.modules.benent.brand.mapper

data class MelravelBrandSetting(
    val primaryBenentBrandCode: String? = null,
    val shouldShowCoordinate: Boolean = true,
)
