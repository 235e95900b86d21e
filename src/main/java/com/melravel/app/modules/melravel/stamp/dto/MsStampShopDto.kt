/*
 * Pairs a shop code with its name; neither may be null.
 */
package com.melravel.app.modules.melravel.stamp.dto

data class MsStampShopDto(
    internal val shopCode: String,
    internal val shopName: String
)
