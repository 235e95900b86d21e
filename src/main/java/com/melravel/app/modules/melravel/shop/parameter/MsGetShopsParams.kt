/*
 * Wraps a MsSearchShopForm.Search condition so that a shop query travels as one TcParameter.
 */
package com.melravel.app.modules.melravel.shop.parameter

import com.melravel.app.modules.melravel.shop.uiObject.MsSearchShopForm
import com.melravel.libs.core.parameter.TcParameter

data class MsGetShopsParams(
    internal val condition: MsSearchShopForm.Search
): TcParameter
