/*
 * Pairs a list of TcShop.ExLocation entries with a TcLocation held as currentLocation.
 */
package com.melravel.libs.shop.uiObject

import com.melravel.libs.core.uiObject.TcLocation
import com.melravel.libs.core.uiObject.base.TcUIObject

data class TcGetShopsByLocationResult(
    val shops: List<TcShop.ExLocation>,
    val currentLocation: TcLocation,
) : TcUIObject
