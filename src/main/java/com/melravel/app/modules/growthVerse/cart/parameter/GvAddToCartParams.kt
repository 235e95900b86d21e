/*
 * Add-to-cart parameters listing items, each with a product, a variation and a count.
 */
package com.melravel.app.modules.growthVerse.cart.parameter

import com.melravel.libs.core.parameter.TcParameter

data class GvAddToCartParams(
    val items: List<Item>,
): TcParameter {
    data class Item(
        val productId: String,
        val variationId: String,
        val count: Int,
    )
}
