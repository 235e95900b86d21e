package com.melravel.libs.gacha.execute.response

import com.melravel.libs.gacha.execute.constants.TcGachaTriggerEnum
import com.melravel.libs.gacha.execute.dto.TcGachaResultCouponDto
import com.melravel.libs.gacha.execute.dto.TcGachaResultDto
import com.melravel.libs.gacha.execute.dto.TcGachaResultPointDto
import com.melravel.libs.gacha.execute.dto.TcGachaResultStampRallyDto
import com.melravel.libs.gacha.execute.entity.TcGachaResult
import com.melravel.libs.gacha.execute.entity.TcGachaReward
import com.melravel.libs.gacha.execute.entity.TcGachaRewardRank
import com.melravel.libs.gacha.execute.entity.TcStampRallyReward
import com.melravel.libs.gacha.execute.parameter.TcGachaRewardType
import com.melravel.libs.gacha.execute.parameter.TcGachaTrigger
import kotlin.NoWhenBranchMatchedException
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * 가챠 실행 결과 응답
 *
 * [result] 는 당첨 시에만 존재
 * [resultStampRally] 는 스탬프 지급 성공 시에만 존재
 * [resultPoints] 는 포인트 지급 성공 시에만 존재
 */
@Serializable
data class ExecuteTcGachaResponse(
    /** 가챠 코드 */
    @SerialName("gacha_code")
    val gachaCode: String,

    /** 가챠 이름 */
    @SerialName("gacha_name")
    val name: String,

    /** 트리거 */
    @SerialName("trigger")
    val trigger: String,

    /** 연속 실행 최대 횟수 */
    @SerialName("max_consecutive_startup_days")
    val maxConsecutiveLaunchDays: Int?,

    /** 연속 실행 횟수 */
    @SerialName("consecutive_startup_days")
    val consecutiveLaunchDays: Int?,

    /** 가챠 당첨 결과 */
    @SerialName("lottery_result")
    val result: TcGachaResultDto?,

    /** 스탬프 사용자 상태 결과 */
    @SerialName("stamp_rally")
    val resultStampRally: TcGachaResultStampRallyDto?,

    /** 쿠폰 결과 */
    @SerialName("coupon")
    val resultCoupon: TcGachaResultCouponDto?,

    /** 포인트 사용자 상태 결과 */
    @SerialName("point_list")
    val resultPoints: List<TcGachaResultPointDto>?
) {
    /**
     * 가챠 결과 도메인 모델로 변환
     *
     * @param isAlreadyExecutedToday 오늘 이미 가챠를 실행했는지 여부
     *
     * @return [TcGachaResult] 도메인 모델
     *
     * **변환 규칙**
     * - 연속 접속 미달: [TcGachaResult.ConsecutiveLaunch.InProgress]
     * - 연속 접속 달성: [TcGachaResult.ConsecutiveLaunch.Executed]
     */
    fun toDomain(isAlreadyExecutedToday: Boolean = false): TcGachaResult {
        // When the caller does not say otherwise, this assumes the gacha was not already executed
        // today.
        return resultFactory(isAlreadyExecutedToday)
    }

    /**
     * 결과 도메인 모델 생성
     *
     * @param isAlreadyExecutedToday 오늘 이미 가챠를 실행했는지 여부
     */
    private fun resultFactory(
        isAlreadyExecutedToday: Boolean
    ): TcGachaResult {
        // trigger 값으로 타입 판별
        val domainTrigger = TcGachaTriggerEnum.toDomain(trigger)

        // 연속 접속과 일일 가챠는 TcGachaResult.ConsecutiveLaunch 타입으로 변환(다른 트리거는 지원 안 함)
        val isConsecutiveLaunch = domainTrigger is TcGachaTrigger.ConsecutiveLaunch
        val isDailyGacha =
            domainTrigger is TcGachaTrigger.DailyButton
        // Any trigger other than ConsecutiveLaunch or DailyButton throws here, so callers may only
        // convert responses for those two triggers.
        val triggerType = when {
            // DailyButton responses share the ConsecutiveLaunch result shape and the same streak
            // comparison.
            isConsecutiveLaunch || isDailyGacha -> TcGachaResult.ConsecutiveLaunch::class.java
            else -> throw NoWhenBranchMatchedException()
        }

        return when (triggerType) {
            TcGachaResult.ConsecutiveLaunch::class.java -> {
                // 최대 연속 실행 횟수
                val maxDays = maxConsecutiveLaunchDays ?: 0
                // 연속 실행 횟수
                val consecutiveDays = consecutiveLaunchDays ?: 0
                // 연속 실행 미달
                if (consecutiveDays < maxDays) {
                    // A null count becomes 0, so when both counts are missing, 0 < 0 is false and
                    // the result is Executed. With a max of 7, a count of 3 gives InProgress,
                    // while 7 or 8 gives Executed.
                    TcGachaResult.ConsecutiveLaunch.InProgress(
                        gachaCode = gachaCode,
                        name = name,
                        maxDays = maxDays,
                        days = consecutiveDays,
                        isAlreadyExecutedToday = isAlreadyExecutedToday
                    )
                } else {
                    // 연속 접속을 완료한 경우 받는 리워드 타입 판별
                    val rewardType = when {
                        // The cast matches the is-check that set this flag on the same
                        // domainTrigger.
                        isConsecutiveLaunch -> {
                            (domainTrigger as TcGachaTrigger.ConsecutiveLaunch).rewardType
                        }

                        isDailyGacha -> {
                            (domainTrigger as TcGachaTrigger.DailyButton).rewardType
                        }

                        else -> throw NoWhenBranchMatchedException()
                    }

                    // Reaching the streak does not guarantee a prize, because reward is None when
                    // result is null.
                    TcGachaResult.ConsecutiveLaunch.Executed(
                        gachaCode = gachaCode,
                        name = name,
                        maxDays = maxDays,
                        days = consecutiveDays,
                        isAlreadyExecutedToday = isAlreadyExecutedToday,
                        reward = rewardFactory(
                            rewardType = rewardType
                        )
                    )
                }
            }

            else -> {
                error("Unsupported trigger type: $triggerType")
            }
        }
    }

    /**
     * 가챠 결과로부터 리워드 도메인 모델 생성
     *
     * - [result] 가 `null` 이면 미당첨: [TcGachaReward.None]
     * - 트리거 타입에 따라 리워드 타입을 결정:
     *   - [TcGachaRewardType.COUPON]: 쿠폰 리워드
     *   - [TcGachaRewardType.POINT]: 포인트 리워드
     *   - [TcGachaRewardType.STAMP]: 스탬프 랠리 또는 스탬프 완성
     *
     * - 스탬프 랠리 리워드:
     *   - [resultStampRally] 가 `null` 이면 스탬프 지급 실패: [TcGachaReward.None]
     *   - 현재 스탬프 수가 최대치 미만: [TcGachaReward.StampRally]
     *   - 현재 스탬프 수가 최대치 이상: [TcGachaReward.StampRallyFull]
     *
     * @param rewardType 트리거에서 설정한 리워드 타입 (기본값: [TcGachaRewardType.STAMP])
     *
     * @return [TcGachaReward] 도메인 모델
     */
    private fun rewardFactory(
        rewardType: TcGachaRewardType = TcGachaRewardType.STAMP
    ): TcGachaReward {
        // 미당첨 체크
        val lotteryResult = result ?: return TcGachaReward.None

        // 스탬프 랠리 존재 여부로 스탬프 지급 성공/실패 판별
        val stampRally = resultStampRally
        // A STAMP reward with a null resultStampRally matches none of the branches below and falls
        // through to None.
        return when {
            // 스탬프 리워드 (성공: stampRally 존재 / 실패: stampRally null)
            rewardType == TcGachaRewardType.STAMP && stampRally != null -> {
                // A missing stampCount on the lottery result becomes 0.
                val stampCount = lotteryResult.stampCount ?: 0
                val currentStamp = stampRally.currentStampCount
                val maxStamp = stampRally.maxStampCount

                // 쿠폰과 포인트 리워드는 스탬프 랠리와 함께 제공될 수 있음
                val additionalReward = when {
                    // If both a coupon and points are present, only the coupon is carried as the
                    // extra reward.
                    resultCoupon != null -> {
                        TcStampRallyReward.Coupon(
                            couponCode = resultCoupon.couponCode,
                            couponName = resultCoupon.name,
                            couponImage = resultCoupon.imageUrl
                        )
                    }

                    // Only the first point entry is used, and an empty list counts as no points.
                    resultPoints != null && resultPoints.isNotEmpty() -> {
                        TcStampRallyReward.Point(
                            addedPoints = resultPoints.first().added ?: 0
                        )
                    }

                    else -> TcStampRallyReward.None
                }

                // The rally counts as full once currentStamp reaches maxStamp, so 10 of 10 gives
                // StampRallyFull and 9 of 10 gives StampRally. A maxStamp of 0 always counts as
                // full.
                if (currentStamp >= maxStamp) {
                    TcGachaReward.StampRallyFull(
                        stampCount = stampCount,
                        userCode = stampRally.userCode,
                        stampRallyCode = stampRally.stampRallyCode,
                        issueCode = stampRally.issueCode,
                        currentStampCount = currentStamp,
                        maxStampCount = maxStamp,
                        stampRallyReward = additionalReward,
                        rank = TcGachaRewardRank.toEnum(lotteryResult.rank)
                    )
                } else {
                    TcGachaReward.StampRally(
                        stampCount = stampCount,
                        userCode = stampRally.userCode,
                        stampRallyCode = stampRally.stampRallyCode,
                        issueCode = stampRally.issueCode,
                        currentStampCount = currentStamp,
                        maxStampCount = maxStamp,
                        stampRallyReward = additionalReward,
                        rank = TcGachaRewardRank.toEnum(lotteryResult.rank)
                    )
                }
            }

            // 포인트 리워드
            rewardType == TcGachaRewardType.POINT -> {
                val pointResult = resultPoints?.firstOrNull()
                // The amount comes from the first point entry's added value, then the lottery
                // point, then 0. For example, with no point list and a lottery point of 50, the
                // amount is 50.
                val amount = pointResult?.added ?: lotteryResult.point ?: 0

                TcGachaReward.Point(
                    acquiredPoints = amount,
                    rank = TcGachaRewardRank.toEnum(lotteryResult.rank)
                )
            }

            // 쿠폰 리워드
            rewardType == TcGachaRewardType.COUPON -> {
                // The coupon reward keeps only the name, which is null when no coupon block was
                // returned.
                TcGachaReward.Coupon(
                    rank = TcGachaRewardRank.toEnum(lotteryResult.rank),
                    couponName = resultCoupon?.name
                )
            }

            // 그 외의 의도치 않은 상황으로 TcGachaReward.None 반환
            else -> {
                TcGachaReward.None
            }
        }
    }
}
