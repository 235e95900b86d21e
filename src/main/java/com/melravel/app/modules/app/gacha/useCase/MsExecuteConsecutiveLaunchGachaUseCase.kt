/*
 * Runs the consecutive-launch gacha for the point, coupon and stamp reward types at the same time
 * and reduces the three results to one. Each draw is wrapped in runCatching and mapped to an
 * ExecuteOutcome. A draw already taken today, or an error carrying a gacha error code, counts as
 * Skip. block then picks, in point, coupon, stamp order, the first success with a reward, else the
 * first success, else null if anything was skipped, else the first failure, which it rethrows.
 */
package com.melravel.app.modules.app.gacha.useCase

import com.melravel.app.util.gachaErrorCodeOrNull
import com.melravel.libs.core.exception.AppException
import com.melravel.libs.gacha.execute.entity.TcGachaResult
import com.melravel.libs.gacha.execute.entity.TcGachaReward
import com.melravel.app.modules.app.auth.repository.MsAuthRepository
import com.melravel.app.modules.app.gacha.parameter.MsExecuteConsecutiveLaunchGachaParams
import com.melravel.libs.core.useCase.base.TcUseCase
import com.melravel.libs.gacha.execute.parameter.TcGachaRewardType
import com.melravel.libs.gacha.execute.parameter.TcGachaTrigger
import com.melravel.libs.gacha.execute.repository.TcGachaExecuteRepository
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import org.koin.core.annotation.Factory

/**
 * Classifies one draw so block can rank the three results without handling exceptions inside the
 * concurrent tasks.
 */
private sealed interface ExecuteOutcome {
    data class Success(
        val result: TcGachaResult.ConsecutiveLaunch,
    ) : ExecuteOutcome

    data object Skip : ExecuteOutcome

    data class Failure(
        val throwable: Throwable,
    ) : ExecuteOutcome
}

/**
 * An InProgress result never counts as rewarded; an Executed one counts when its reward is
 * anything other than None.
 */
private fun TcGachaResult.ConsecutiveLaunch.hasReward(): Boolean =
    when (this) {
        is TcGachaResult.ConsecutiveLaunch.Executed -> reward != TcGachaReward.None
        is TcGachaResult.ConsecutiveLaunch.InProgress -> false
    }

private fun Result<TcGachaResult.ConsecutiveLaunch>.toOutcome(): ExecuteOutcome {
    val result = getOrNull()
    if (result != null) {
        return when {
            // Only an Executed result already taken today becomes Skip; an InProgress result with
            // the same flag still passes through as Success.
            result.isAlreadyExecutedToday &&
                result is TcGachaResult.ConsecutiveLaunch.Executed -> ExecuteOutcome.Skip

            else -> ExecuteOutcome.Success(result)
        }
    }

    val throwable = exceptionOrNull()
        ?: return ExecuteOutcome.Failure(
            IllegalStateException("Unknown error"),
        )

    // A gacha-specific error code means the draw is skipped rather than failed
    val errorCode = (throwable as? AppException)?.gachaErrorCodeOrNull()
    return when {
        errorCode != null -> ExecuteOutcome.Skip
        else -> ExecuteOutcome.Failure(throwable)
    }
}

/**
 * Factory scope gives each injection a new instance; the class holds no state between calls.
 */
@Factory
class MsExecuteConsecutiveLaunchGachaUseCase(
    private val authRepository: MsAuthRepository,
    private val gachaExecuteRepository: TcGachaExecuteRepository
) : TcUseCase<MsExecuteConsecutiveLaunchGachaParams, TcGachaResult.ConsecutiveLaunch?>() {

    override suspend fun block(
        param: MsExecuteConsecutiveLaunchGachaParams
    ): TcGachaResult.ConsecutiveLaunch? {
        val authState = authRepository.getAuthState()
        // coroutineScope returns only after all three async draws finish. Each draw catches its
        // own error, so one failing does not cancel the others.
        val (pointOutcome, couponOutcome, stampOutcome) = coroutineScope {
            val pointDeferred = async {
                runCatching {
                    executeConsecutiveLaunchGacha(
                        deviceId = authState.deviceId,
                        userCode = authState.userCode,
                        rewardType = TcGachaRewardType.POINT
                    )
                }.toOutcome()
            }
            val couponDeferred = async {
                runCatching {
                    executeConsecutiveLaunchGacha(
                        deviceId = authState.deviceId,
                        userCode = authState.userCode,
                        rewardType = TcGachaRewardType.COUPON
                    )
                }.toOutcome()
            }
            val stampDeferred = async {
                runCatching {
                    executeConsecutiveLaunchGacha(
                        deviceId = authState.deviceId,
                        userCode = authState.userCode,
                        rewardType = TcGachaRewardType.STAMP
                    )
                }.toOutcome()
            }

            Triple(
                pointDeferred.await(),
                couponDeferred.await(),
                stampDeferred.await()
            )
        }

        val outcomes = listOf(pointOutcome, couponOutcome, stampOutcome)
        val successfulGachaResults = outcomes
            .filterIsInstance<ExecuteOutcome.Success>()
            .map { it.result }
        // Example: point fails, coupon is Executed with reward None, stamp is InProgress. Nothing
        // has a reward, so the next step returns the coupon result as the first success.
        val rewardedGacha = successfulGachaResults.firstOrNull(TcGachaResult.ConsecutiveLaunch::hasReward)
        if (rewardedGacha != null) {
            return rewardedGacha
        }

        val representativeGacha = successfulGachaResults.firstOrNull()
        if (representativeGacha != null) {
            return representativeGacha
        }

        // A single skipped execution is enough to treat the whole run as having no result
        val anySkipped = outcomes.any { it is ExecuteOutcome.Skip }
        // Skip outranks Failure: the outcomes Skip, Failure, Failure return null instead of
        // throwing.
        if (anySkipped) {
            return null
        }

        val firstFailure = outcomes
            .filterIsInstance<ExecuteOutcome.Failure>()
            .firstOrNull()

        // Reached only when no draw succeeded or was skipped, so the first failure in point,
        // coupon, stamp order is thrown.
        throw firstFailure?.throwable
            ?: IllegalStateException("Failed to execute consecutive launch gacha")
    }

    /**
     * Sends one draw with a ConsecutiveLaunch trigger for the given reward type, using the
     * caller's device and user identifiers.
     */
    private suspend fun executeConsecutiveLaunchGacha(
        deviceId: String,
        userCode: String,
        rewardType: TcGachaRewardType
    ): TcGachaResult.ConsecutiveLaunch {
        return gachaExecuteRepository.executeGacha(
            deviceId = deviceId,
            userCode = userCode,
            trigger = TcGachaTrigger.ConsecutiveLaunch(rewardType = rewardType)
        )
    }
}
