/*
 * Pairs a brand code with its brand name.
 */
package com.melravel.app.modules.benent.staff.uiObject

data class MsShopBrand(
    internal val brandCode: String,
    internal val brandName: String
)
