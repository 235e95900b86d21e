/*
 * Wraps one shop code as a TcParameter; the field is visible only inside this module.
 */
package com.melravel.libs.shop.parameter

import com.melravel.libs.core.parameter.TcParameter

data class GetShopDetailParams constructor(
    internal val shopCode: String
) : TcParameter
