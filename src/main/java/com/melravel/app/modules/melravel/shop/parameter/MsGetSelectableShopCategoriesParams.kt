/*
 * Holds selected category codes as a TcParameter; the List keeps their order and any duplicates.
 */
package com.melravel.app.modules.melravel.shop.parameter

import com.melravel.libs.core.parameter.TcParameter

data class MsGetSelectableShopCategoriesParams(
    internal val selectedCodes: List<String>
): TcParameter
