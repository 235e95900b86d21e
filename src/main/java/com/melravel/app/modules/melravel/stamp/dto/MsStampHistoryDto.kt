/*
 * Carries one stamp entry's date, count, QR code, brand and shop fields; only stampCount can never
 * be null.
 */
package com.melravel.app.modules.melravel.stamp.dto

data class MsStampHistoryDto(
    internal val stampDate: String?,
    internal val stampCount: Int,
    internal val qrCode: String?,
    internal val brandCode: String?,
    internal val brandName: String?,
    internal val shopCode: String?,
    internal val shopName: String?,
    internal val brandImageUrl: String?
)
