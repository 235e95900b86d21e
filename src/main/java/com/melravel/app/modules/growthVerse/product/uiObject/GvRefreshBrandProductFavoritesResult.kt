/*
 * Groups three product lists into one immutable value object.
 */
package com.melravel.app.modules.growthVerse.product.uiObject

import com.melravel.app.modules.growthVerse.search.uiObject.GvProduct

/**
 * The ranking and new-arrival lists share the GvRankingProduct type, while the for-you list uses
 * the search module's GvProduct type.
 */
data class GvRefreshBrandProductFavoritesResult(
    val rankingProducts: List<GvRankingProduct>,
    val newArrivalProducts: List<GvRankingProduct>,
    val forYouProducts: List<GvProduct>,
)
