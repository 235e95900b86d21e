/*
 * Wraps a list of MsProduct values as a TcParameter, and being a List it keeps order and
 * duplicates.
 */
package com.melravel.app.modules.benent.coordinate.parameter

import com.melravel.app.modules.benent.coordinate.uiObject.MsProduct
import com.melravel.libs.core.parameter.TcParameter

data class MsRefreshMsProductFavoritesParams(
    internal val products: List<MsProduct>,
) : TcParameter
