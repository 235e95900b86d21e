/*
 * Derives the selection flags of the brand filter entries, where the entry with a null brand code
 * stands for all brands. One helper builds the entry list from favorite brands, with the
 * all-brands entry first. The others recompute the flags on such a list from a code set, from a
 * tapped entry, or back to the all-brands default. An empty code set is read as the all-brands
 * selection.
 */
package com.melravel.app.stateMachine.feature.stamp.filterSheet

import com.melravel.app.modules.benent.coordinate.uiObject.MsCoordinateSearchCategory
import com.melravel.app.modules.melravel.brand.uiObject.MsBrand

/**
 * A selected code with no matching favorite selects nothing.
 */
internal fun List<MsBrand.ExFavorite>.toStampFilterBrandSelectionItems(
    selectedCodes: Set<String?>,
): List<MsCoordinateSearchCategory.Brand.ExSelect> {
    // An empty selection means the "all brands" entry, whose brand code is null.
    val effectiveCodes = selectedCodes.ifEmpty { setOf(null) }

    return listOf(
        MsCoordinateSearchCategory.Brand.ExSelect(
            MsCoordinateSearchCategory.Brand.Base(),
            null in effectiveCodes,
        ),
    ) + map { brand ->
        MsCoordinateSearchCategory.Brand.ExSelect(
            brand.name,
            brand.code,
            isSelected = brand.code in effectiveCodes,
        )
    }
}

internal fun List<MsCoordinateSearchCategory.Brand.ExSelect>.syncSelection(
    selectedCodes: Set<String?>,
): List<MsCoordinateSearchCategory.Brand.ExSelect> {
    val effectiveCodes = selectedCodes.ifEmpty { setOf(null) }

    return map { item ->
        item.copy(
            isSelected = item.brandCode in effectiveCodes,
        )
    }
}

/**
 * Tapping all brands selects only that entry, while tapping a specific brand flips it and
 * deselects all brands. Example: entries all, A and B, with A selected; tapping B selects A and B,
 * which is every specific brand, so the result falls back to all brands alone.
 */
internal fun List<MsCoordinateSearchCategory.Brand.ExSelect>.toggleSelection(
    brand: MsCoordinateSearchCategory.Brand.ExSelect,
): List<MsCoordinateSearchCategory.Brand.ExSelect> {
    val shouldSelectAll = brand.brandCode == null
    val updated = map { item ->
        when {
            shouldSelectAll -> item.copy(isSelected = item.brandCode == null)
            item.brandCode == null -> item.copy(isSelected = false)
            item.brandCode == brand.brandCode -> item.copy(isSelected = !item.isSelected)
            else -> item
        }
    }
    val selectableItems = updated.filter { it.brandCode != null }
    // The isNotEmpty check stops a list with no specific brands from counting as fully selected.
    val allSpecificBrandsSelected = selectableItems.isNotEmpty() && selectableItems.all { it.isSelected }
    // Nothing selected, or every specific brand selected, falls back to the "all brands" entry.
    val normalized = if (updated.any { it.isSelected } && !allSpecificBrandsSelected) {
        updated
    } else {
        updated.map { item ->
            item.copy(isSelected = item.brandCode == null)
        }
    }

    return normalized
}

internal fun List<MsCoordinateSearchCategory.Brand.ExSelect>.clearSelection(): List<MsCoordinateSearchCategory.Brand.ExSelect> {
    return map { item ->
        item.copy(
            isSelected = item.brandCode == null,
        )
    }
}
