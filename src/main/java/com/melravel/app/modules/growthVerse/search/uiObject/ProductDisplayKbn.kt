/*
 * Lists product display units, each with an integer API value.
 */
package com.melravel.app.modules.growthVerse.search.uiObject

import kotlinx.serialization.Serializable

@Serializable
enum class ProductDisplayKbn(
    val apiValue: Int
) {
    PRODUCT(0),
    COLOR(1),
    SKU(2)
}
