/*
 * Models the outcomes a gacha modal can show as a sealed hierarchy of point prizes, coupon prizes
 * and a losing result, each a data class whose rank and point strings come from constructor
 * defaults. Because the class is sealed, a `when` over it can cover every variant without an else
 * branch.
 */
package com.melravel.app.ui.components.modal.gacha.gachaResult

// 가챠 모달 종류
sealed class GachaResultType {

    /**
     * Rank defaults to "1"–"3" for placed results and to null for participation and losing
     * results.
     */
    abstract val rank: String?
    abstract val point: String?

    // 포인트
    data class PointParticipation(override val rank: String? = null, override val point: String? ="1" ) : GachaResultType() // 참여
    /**
     * Defaults are only starting values: passing arguments overrides them, and data class equality
     * compares both fields.
     */
    data class PointFirst(override val rank: String? = "1", override val point: String? ="1000" ) : GachaResultType() // 1등
    data class PointSecond(override val rank: String? = "2", override val point: String? ="500" ) : GachaResultType() // 2등
    data class PointThird(override val rank: String? = "3", override val point: String? ="200" ) : GachaResultType() // 3등

    // 쿠폰
    data class CouponParticipation(override val rank: String? = null, override val point: String? = null ) : GachaResultType() // 참여
    /**
     * Coupon variants default point to null, so only point variants carry an amount unless one is
     * passed.
     */
    data class CouponFirst(override val rank: String? = "1", override val point: String? = null ) : GachaResultType() // 1등
    data class CouponSecond(override val rank: String? = "2", override val point: String? = null ) : GachaResultType() // 2등
    data class CouponThird(override val rank: String? = "3", override val point: String? = null ) : GachaResultType() // 3등

    // 꽝
    data class None(override val rank: String? = null, override val point: String? = null  ) : GachaResultType() // 꽝
}
