package com.melravel.app.stateMachine.feature.coupon.couponDetail

import com.melravel.libs.coupon.uiObject.TcCoupon
import com.melravel.libs.ui.stateManagement.TcState

/**
 * 쿠폰 상세 화면 상태
 * */
sealed interface CouponDetailState : TcState {
  /**
   * Every state carries both counts, so a badge update never changes which state is active.
   */
  val notificationBadgeCount: Int
  val cartBadgeCount: Int

  // 배지 카운트만 바꾼 같은 종류의 상태를 만든다.
  fun copyWith(
    notificationBadgeCount: Int = this.notificationBadgeCount,
    cartBadgeCount: Int = this.cartBadgeCount,
  ): CouponDetailState

  /**
   * The state of StateMachine, when any operation hasn't been executed yet.
   */
  data class Idle(
    override val notificationBadgeCount: Int = 0,
    override val cartBadgeCount: Int = 0,
  ) : CouponDetailState {
    /**
     * Positional arguments work only because this class declares the two badge counts first and in
     * this order. Reordering its fields would silently assign each count to the wrong property.
     */
    override fun copyWith(
      notificationBadgeCount: Int,
      cartBadgeCount: Int
    ): Idle = copy(notificationBadgeCount, cartBadgeCount)
  }

  /**
   * 상세 조회 작업을 시작한 상태
   *  - 조회에 쓰이는 code 와 distributionCode 를 포함한다.
   * */
  data class Loading(
    internal val code: String,
    internal val distributionCode: String?,
    override val notificationBadgeCount: Int = 0,
    override val cartBadgeCount: Int = 0,
  ) : CouponDetailState {
    /**
     * Named arguments are needed here because code comes first. The copy keeps code and
     * distributionCode unchanged.
     */
    override fun copyWith(
      notificationBadgeCount: Int,
      cartBadgeCount: Int
    ): Loading = copy(notificationBadgeCount = notificationBadgeCount, cartBadgeCount = cartBadgeCount)
  }

  /**
   * 실패 상태
   * */
  data class Error(
    internal val code: String,
    internal val distributionCode: String?,
    override val notificationBadgeCount: Int = 0,
    override val cartBadgeCount: Int = 0,
  ) : CouponDetailState {
    /**
     * As in Loading, code and distributionCode carry over untouched, so the failed lookup's keys
     * stay available.
     */
    override fun copyWith(
      notificationBadgeCount: Int,
      cartBadgeCount: Int
    ): Error = copy(notificationBadgeCount = notificationBadgeCount, cartBadgeCount = cartBadgeCount)
  }

  /**
   * 상세 정보를 들고 있는 "안정 상태"를 하나의 그룹으로 묶는다.
   *
   * -Idle: 현재 쿠폰 상태에 대해 추가 작업 중인 것이 없는 상태
   * -Using: 작업이 진행 중이어도 "쿠폰 정보 자체"는 이미 알고 있는 상태
   * -Refreshing: 상세를 갱신 중인 상태
   *
   * */
  sealed interface Stable : CouponDetailState {
    // 상세 데이터
    val detail: TcCoupon.Detail

    /**
     * 상세는 떠 있고, 진행 중인 작업이 없는 일반 상태
     *
     * ##### 매개변수
     * - detail 쿠폰의 상세 정보
     *
     * */
    data class Idle(
      override val detail: TcCoupon.Detail,
      override val notificationBadgeCount: Int,
      override val cartBadgeCount: Int,
    ) : Stable {
      /**
       * Unlike the top-level states, Stable states have no default badge counts, so callers must
       * pass them. The copy keeps detail.
       */
      override fun copyWith(
        notificationBadgeCount: Int,
        cartBadgeCount: Int
      ): Idle = copy(notificationBadgeCount = notificationBadgeCount, cartBadgeCount = cartBadgeCount)
    }

    /**
     * 쿠폰 사용 작업이 진행 중인 상태
     *
     * ##### 매개변수
     * - detail 쿠폰의 상세 정보
     *
     * */
    data class Using(
      override val detail: TcCoupon.Detail,
      override val notificationBadgeCount: Int,
      override val cartBadgeCount: Int,
    ) : Stable {
      override fun copyWith(
        notificationBadgeCount: Int,
        cartBadgeCount: Int
      ): Using = copy(notificationBadgeCount = notificationBadgeCount, cartBadgeCount = cartBadgeCount)
    }

    /**
     * 상세는 이미 떠 있지만, 데이터를 갱신 중인 단계입니다.
     * */
    data class Refreshing(
      override val detail: TcCoupon.Detail,
      override val notificationBadgeCount: Int,
      override val cartBadgeCount: Int,
    ) : Stable {
      override fun copyWith(
        notificationBadgeCount: Int,
        cartBadgeCount: Int
      ): Refreshing = copy(notificationBadgeCount = notificationBadgeCount, cartBadgeCount = cartBadgeCount)
    }
  }
}
