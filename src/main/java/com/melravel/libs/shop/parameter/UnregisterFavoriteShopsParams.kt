/*
 * Holds a set of shop codes as a TcParameter, so a repeated code is kept only once.
 */
package com.melravel.libs.shop.parameter

import com.melravel.libs.core.parameter.TcParameter

data class UnregisterFavoriteShopsParams(
    internal val shopCodes: Set<String>
) : TcParameter
