/*
 * Wraps the single shop code whose detail is requested as a TcParameter.
 */
package com.melravel.app.modules.melravel.shop.parameter

import com.melravel.libs.core.parameter.TcParameter

data class MsGetShopDetailParams(
    internal val shopCode: String
): TcParameter
