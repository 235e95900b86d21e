/*
 * Builds a brand search selection from a stable brand filter state, choosing the kind by the
 * selected type and keeping only those selected brand ids that are beauty brand codes.
 */
@file:JvmName("BrandFilterStateKt")

package com.melravel.app.stateMachine.feature.search.brandFilter

import com.melravel.app.modules.growthVerse.search.uiObject.BrandSearchKind
import com.melravel.app.modules.melravel.brand.uiObject.MsBrandSearchSelection

internal fun BrandFilterState.Stable.resolveBrandSearchSelection(
    selectedTypeId: String,
    selectedBrandIds: List<String>,
): MsBrandSearchSelection {
    val kind = if (selectedTypeId in beautyTypeIds) {
        BrandSearchKind.BEAUTY
    } else {
        BrandSearchKind.FASHION
    }
    // If either side is empty the result is empty; otherwise ids [a, b] with codes {b} keep [b].
    val beautyOnBrandIds = if (selectedBrandIds.isEmpty() || beautyBrandCodes.isEmpty()) {
        emptyList()
    } else {
        selectedBrandIds.filter { it in beautyBrandCodes }
    }
    return MsBrandSearchSelection(
        brandSearchKind = kind,
        beautyBrandCodes = beautyOnBrandIds,
    )
}
