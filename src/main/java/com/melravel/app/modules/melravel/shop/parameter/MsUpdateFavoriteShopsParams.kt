/*
 * Groups favorite-shop form inputs by TcShopCategory into one TcParameter, so each category
 * appears once and maps to its list of MsFavoriteShopForm.Input entries.
 */
package com.melravel.app.modules.melravel.shop.parameter

import com.melravel.app.modules.melravel.shop.uiObject.MsFavoriteShopForm
import com.melravel.libs.core.parameter.TcParameter
import com.melravel.libs.shop.uiObject.TcShopCategory

data class MsUpdateFavoriteShopsParams(
    internal val forms: Map<TcShopCategory, List<MsFavoriteShopForm.Input>>
): TcParameter
