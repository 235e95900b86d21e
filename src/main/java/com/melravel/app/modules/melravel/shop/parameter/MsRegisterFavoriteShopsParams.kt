/*
 * Carries the shop codes to register as favorites; the Set drops duplicate codes.
 */
package com.melravel.app.modules.melravel.shop.parameter

import com.melravel.libs.core.parameter.TcParameter

data class MsRegisterFavoriteShopsParams(
    internal val shopCodes: Set<String>
): TcParameter
