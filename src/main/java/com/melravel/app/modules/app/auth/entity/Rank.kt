/*
 * Describes a member rank with its name and point return ratio; the secondary constructor derives
 * both status and ratio from a raw rank id.
 */
package com.melravel.app.modules.app.auth.entity

data class Rank(val status: RankStatus, val name: String, val pointReturnRatio: Int) {
    constructor(rankId: String?, name: String): this(
        RankStatus.toEnum(rankId),
        name,
        when (RankStatus.toEnum(rankId)) {
            RankStatus.BRONZE, RankStatus.BRONZE_DASH -> 1
            RankStatus.SILVER -> 1
            RankStatus.GOLD -> 3
            RankStatus.PLATINUM, RankStatus.PLATINUM_MH -> 4
            RankStatus.DIAMOND, RankStatus.DIAMOND_MH -> 5
            RankStatus.VIP_15, RankStatus.VIP_20, RankStatus.GUEST, RankStatus.NONE -> 0
        }
    )
}
