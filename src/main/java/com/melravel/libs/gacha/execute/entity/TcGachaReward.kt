package com.melravel.libs.gacha.execute.entity

/**
 * Not sealed, so a when over rewards needs an else branch; StampRally and StampRallyFull have
 * identical fields and differ only by type.
 */
interface TcGachaReward {

    /**
     * Every subtype, None included, carries a rank, so it can be read without checking the type.
     */
    val rank: TcGachaRewardRank

    /**
     * 꽝
     */
    data object None : TcGachaReward {
        /**
         * A miss always reports LOSE, never NONE; NONE comes only from toEnum for unknown codes.
         */
        override val rank: TcGachaRewardRank
            get() = TcGachaRewardRank.LOSE
    }


    /**
     * 포인트 보상
     */
    data class Point(val acquiredPoints: Int, override val rank: TcGachaRewardRank) : TcGachaReward

    /**
     * 쿠폰 보상
     */
    data class Coupon(override val rank: TcGachaRewardRank, val couponName: String? = null) : TcGachaReward

    /**
     * 스탬프 리워드
     */
    data class StampRally(
        /**
         * 스탬프 수
         */
        val stampCount: Int,

        /**
         * 사용자 코드
         */
        val userCode: String,

        /**
         * 스탬프 코드
         */
        val stampRallyCode: String,

        /**
         * 발급 코드
         */
        val issueCode: String,

        /**
         * 현재 스탬프 수
         */
        val currentStampCount: Int,

        /**
         * 최대 스탬프 수
         */
        val maxStampCount: Int,

        /**
         * 스탬프 리워드
         */
        val stampRallyReward: TcStampRallyReward,

        override val rank: TcGachaRewardRank

    ) : TcGachaReward

    /**
     * 스탬프 리워드
     */
    data class StampRallyFull(
        /**
         * 스탬프 수
         */
        val stampCount: Int,

        /**
         * 사용자 코드
         */
        val userCode: String,

        /**
         * 스탬프 코드
         */
        val stampRallyCode: String,

        /**
         * 발급 코드
         */
        val issueCode: String,

        /**
         * 현재 스탬프 수
         */
        val currentStampCount: Int,

        /**
         * 최대 스탬프 수
         */
        val maxStampCount: Int,

        /**
         * 스탬프 리워드
         */
        val stampRallyReward: TcStampRallyReward,

        override val rank: TcGachaRewardRank

    ) : TcGachaReward

}
