package com.melravel.libs.gacha.execute.constants

import com.melravel.libs.gacha.execute.parameter.TcGachaRewardType
import com.melravel.libs.gacha.execute.parameter.TcGachaTrigger

/**
 * 뽑기 트리거 정의
 * @property value 값
 */
internal enum class TcGachaTriggerEnum(val value: String?) {
    /**
     * 스탬프 적립: 연속 앱 실행
     */
    STAMP_CONSECUTIVE_LAUNCH_APP("1"),

    /**
     * 포인트 적립: 연속 앱 실행
     */
    POINT_CONSECUTIVE_LAUNCH_APP("4"),

    /**
     * 쿠폰 발급: 연속 앱 실행
     */
    COUPON_CONSECUTIVE_LAUNCH_APP("6"),

    /**
     * 쿠폰 발급: 매일 버튼 누름
     */
    COUPON_DAILY_BUTTON("7"),

    /**
     * 포인트 적립: 매일 버튼 누름
     */
    POINT_DAILY_BUTTON("8"),

    /**
     * 기본값
     * Domain TcGachaTrigger.ConsecutiveLaunch(TcGachaRewardType.STAMP) 기준
     */
    NONE(null)

    ;

    internal companion object {
        /**
         * @param value
         * @return [TcGachaTriggerEnum]
         */
        fun toEnum(value: String): TcGachaTriggerEnum {
            // Codes are compared exactly. An unknown code such as "9" matches no entry, and NONE
            // can never match a String because its value is null, so the fallback returns NONE.
            return TcGachaTriggerEnum.entries.firstOrNull {
                it.value == value
            } ?: TcGachaTriggerEnum.NONE
        }

        /**
         * @param value
         * @return [TcGachaTrigger]
         */
        fun toDomain(value: String): TcGachaTrigger {
            // Unknown codes become NONE, which builds ConsecutiveLaunch(STAMP) just as "1" does,
            // so this never fails on input; for example, "8" yields DailyButton(POINT).
            return when (toEnum(value)) {
                STAMP_CONSECUTIVE_LAUNCH_APP -> TcGachaTrigger.ConsecutiveLaunch(
                    rewardType = TcGachaRewardType.STAMP
                )
                POINT_CONSECUTIVE_LAUNCH_APP -> TcGachaTrigger.ConsecutiveLaunch(
                    rewardType = TcGachaRewardType.POINT
                )
                COUPON_CONSECUTIVE_LAUNCH_APP -> TcGachaTrigger.ConsecutiveLaunch(
                    rewardType = TcGachaRewardType.COUPON
                )
                COUPON_DAILY_BUTTON -> TcGachaTrigger.DailyButton(
                    rewardType = TcGachaRewardType.COUPON
                )
                POINT_DAILY_BUTTON -> TcGachaTrigger.DailyButton(
                    rewardType = TcGachaRewardType.POINT
                )
                NONE -> TcGachaTrigger.ConsecutiveLaunch(
                    rewardType = TcGachaRewardType.STAMP
                )
            }
        }

        /**
         * @param trigger
         * @return [TcGachaTriggerEnum]
         */
        fun toData(trigger: TcGachaTrigger): TcGachaTriggerEnum {
            return when (trigger) {
                is TcGachaTrigger.ConsecutiveLaunch -> {
                    when (trigger.rewardType) {
                        TcGachaRewardType.STAMP -> STAMP_CONSECUTIVE_LAUNCH_APP
                        TcGachaRewardType.POINT -> POINT_CONSECUTIVE_LAUNCH_APP
                        TcGachaRewardType.COUPON -> COUPON_CONSECUTIVE_LAUNCH_APP
                    }
                }
                is TcGachaTrigger.DailyButton -> {
                    // Only POINT and COUPON have daily-button entries; any other reward type maps
                    // to NONE, whose value is null.
                    when (trigger.rewardType) {
                        TcGachaRewardType.POINT -> POINT_DAILY_BUTTON
                        TcGachaRewardType.COUPON -> COUPON_DAILY_BUTTON
                        else -> NONE
                    }
                }
            }
        }
    }
}
