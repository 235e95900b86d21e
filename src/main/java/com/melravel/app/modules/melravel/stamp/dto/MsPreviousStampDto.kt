/*
 * Carries a page number, an optional expiry date string and a stamp count.
 */
package com.melravel.app.modules.melravel.stamp.dto

data class MsPreviousStampDto(
    internal val stampNPage: Int,
    internal val expireDate: String?,
    internal val stampCount: Int,
)
