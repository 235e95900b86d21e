/*
 * Extension helpers for selected-brand lists: one cleans a list into trimmed entries with unique
 * ids, and the other two project ids or names unchanged.
 */
@file:JvmName("SelectedBrandKt")

package com.melravel.app.modules.growthVerse.search.uiObject

import java.util.ArrayList
import java.util.LinkedHashSet

fun List<SelectedBrand>.normalizedSelectedBrands(): List<SelectedBrand> {
    if (isEmpty()) return emptyList()

    val deduped = ArrayList<SelectedBrand>(size)
    val seen = LinkedHashSet<String>(size)

    for (brand in this) {
        val id = brand.id.trim()
        if (id.isEmpty()) continue
        // Duplicates compare trimmed ids, so ids differing only by surrounding spaces collapse,
        // and the first occurrence's name is kept.
        if (!seen.add(id)) continue

        deduped += SelectedBrand(
            id = id,
            name = brand.name.trim(),
        )
    }

    return deduped
}

fun List<SelectedBrand>.selectedBrandIds(): List<String> {
    return map { it.id }
}

fun List<SelectedBrand>.selectedBrandNames(): List<String> {
    return map { it.name }
}
