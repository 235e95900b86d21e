/*
 * Carries favorite-shop form input as a required key plus an optional prefecture and selected
 * shop, both defaulting to null.
 */
package com.melravel.app.modules.melravel.shop.uiObject

import com.melravel.libs.core.uiObject.base.TcUIObject

sealed interface MsFavoriteShopForm: TcUIObject {
    data class Input(
        internal val key: String,
        internal val prefecture: MsPrefecture? = null,
        internal val shop: MsShop.ExSelect? = null,
    ): MsFavoriteShopForm
}
