/*
 * Models one row of the search results list as either a single large product card or a row holding
 * a list of product cards.
 */
package com.melravel.app.ui.components.screen.searchProductsResult

import com.melravel.app.modules.growthVerse.search.uiObject.GvProduct

sealed interface OneTwoColumnRowItem {
    data class LargeCard(val product: GvProduct) : OneTwoColumnRowItem
    data class TwoCardRow(val products: List<GvProduct>) : OneTwoColumnRowItem
}
