@file:JvmName("DefaultMsStaffRepositoryKt")

package com.melravel.app.modules.benent.staff.repository

import com.melravel.app.modules.benent.staff.uiObject.MsShopBrand

// Moves the brands matching the selected codes (other than "MAS") to the front, keeping order otherwise.
internal fun prioritizeBrands(
    brands: List<MsShopBrand>,
    selectedBrandCodes: Set<String>
): List<MsShopBrand> {
    // If "MAS" is the only selected code, brands comes back unchanged.
    val normalizedSelectedCodes = selectedBrandCodes - "MAS"
    if (normalizedSelectedCodes.isEmpty()) {
        return brands
    }

    val matched = mutableListOf<MsShopBrand>()
    val remaining = mutableListOf<MsShopBrand>()
    brands.forEach { brand ->
        if (normalizedSelectedCodes.contains(brand.brandCode)) {
            matched += brand
            return@forEach
        }
        remaining += brand
    }
    // Each group keeps its input order. For example, [A,B,C] with B,C selected gives [B,C,A].
    return matched + remaining
}
