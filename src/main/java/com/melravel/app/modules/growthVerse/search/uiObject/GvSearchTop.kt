package com.melravel.app.modules.growthVerse.search.uiObject

import com.melravel.app.modules.growthVerse.recommend.dto.GvInfiniteRecommendDto
import com.melravel.app.modules.growthVerse.search.uiObject.GvProduct.Companion.toGvProduct

/**
 * Section order from the dto is kept; resolveSaleInfo is applied to every product. Returns an
 * empty list when no section has products.
 */
fun GvInfiniteRecommendDto.toInfiniteSections(
    resolveSaleInfo: (List<Int>, Int) -> GvProduct.SaleInfo?
): List<GvSearchTop.InfiniteSection> {
    return buildList {
        sections.forEach { (type, products) ->
            val mapped = products.map { it.toGvProduct(resolveSaleInfo) }
            // Sections without any products are skipped
            if (mapped.isNotEmpty()) {
                add(GvSearchTop.InfiniteSection(type = type, products = mapped))
            }
        }
    }
}
