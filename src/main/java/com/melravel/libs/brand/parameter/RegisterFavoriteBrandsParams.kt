/*
 * Favorite brand codes to register; the Set keeps equal codes once.
 */
package com.melravel.libs.brand.parameter

import com.melravel.libs.brand.uiObject.TcFavoriteBrandCode
import com.melravel.libs.core.parameter.TcParameter

data class RegisterFavoriteBrandsParams(
    val codes: Set<TcFavoriteBrandCode>,
) : TcParameter
