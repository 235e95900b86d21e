/*
 * Builds staff-search brand entries from brands, sorted by brandNameKana, and marks each entry as
 * selected when its brandCode is in a given code set.
 */
package com.melravel.app.modules.benent.staff.service

import com.melravel.app.modules.benent.brand.uiObject.BenentBrand
import com.melravel.app.modules.benent.staff.uiObject.MsStaffSearchCategory

fun buildStaffSearchBrandBases(
    brands: List<BenentBrand>,
): List<MsStaffSearchCategory.Brand.Base> {
    val base = brands
        .sortedBy { it.brandNameKana }
        .map { MsStaffSearchCategory.Brand.Base(it) }
    // A default-constructed Base always leads the list, so even an empty brand list yields one
    // entry.
    return listOf(MsStaffSearchCategory.Brand.Base()) + base
}

fun buildStaffSearchBrandExSelect(
    brands: List<BenentBrand>,
    selectedCodes: Set<String>,
): List<MsStaffSearchCategory.Brand.ExSelect> {
    val base = buildStaffSearchBrandBases(brands)
    return base.map { item ->
        MsStaffSearchCategory.Brand.ExSelect(
            base = item,
            isSelected = selectedCodes.contains(item.brandCode),
        )
    }
}
