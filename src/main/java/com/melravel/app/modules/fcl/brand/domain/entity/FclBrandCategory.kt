package com.melravel.app.modules.fcl.brand.domain.entity

/**
 * The category a brand is listed under, by its code and display name.
 */
data class FclBrandCategory(
    val code: String,
    val name: String,
)
