/*
 * Pairs a target rank with its price, built either from a raw rank id or from a default.
 */
package com.melravel.app.modules.app.auth.entity

data class NextRank(val status: RankStatus, val price: Int) {
    constructor(rankId: String?, price: Int): this(RankStatus.toEnum(rankId), price)

    companion object {
        // Only SILVER has a default, GOLD at 80,000; every other rank gets NONE at 0.
        fun getDefault(currentRank: RankStatus): NextRank =
            when (currentRank) {
                RankStatus.SILVER -> NextRank(RankStatus.GOLD, 80_000)
                else -> NextRank(RankStatus.NONE, 0)
            }
    }
}
