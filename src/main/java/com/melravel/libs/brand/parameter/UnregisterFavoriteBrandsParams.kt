/*
 * Favorite brand codes to unregister; being a Set, equal codes appear once.
 */
package com.melravel.libs.brand.parameter

import com.melravel.libs.brand.uiObject.TcFavoriteBrandCode
import com.melravel.libs.core.parameter.TcParameter

data class UnregisterFavoriteBrandsParams(
    val codes: Set<TcFavoriteBrandCode>,
) : TcParameter
