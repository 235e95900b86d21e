/*
 * Function object that maps a located shop to its code as a CharSequence.
 */
package com.melravel.app.ui.components.screen.searchShopsOnMap

import com.melravel.libs.shop.uiObject.TcShop

object ShopCodeKey: (TcShop.ExLocation) -> CharSequence {
    override fun invoke(shop: TcShop.ExLocation): CharSequence {
        return shop.code
    }
}
