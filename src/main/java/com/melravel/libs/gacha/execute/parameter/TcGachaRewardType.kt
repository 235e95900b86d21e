/*
 * Kinds of reward a gacha trigger can carry.
 */
package com.melravel.libs.gacha.execute.parameter

enum class TcGachaRewardType {
    STAMP,
    POINT,
    COUPON,
}
