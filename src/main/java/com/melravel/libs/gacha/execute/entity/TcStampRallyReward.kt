/*
 * Describes what a stamp rally grants: nothing, a coupon with an optional image, or added points.
 */
package com.melravel.libs.gacha.execute.entity

interface TcStampRallyReward {
    data object None : TcStampRallyReward

    data class Coupon(
        val couponCode: String,
        val couponName: String,
        val couponImage: String?,
    ) : TcStampRallyReward

    data class Point(
        val addedPoints: Int,
    ) : TcStampRallyReward
}
