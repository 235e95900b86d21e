package com.melravel.app.modules.app.gacha.useCase

import com.melravel.app.util.gachaErrorCodeOrNull
import com.melravel.libs.core.exception.AppException
import com.melravel.libs.gacha.execute.entity.TcGachaResult
import com.melravel.libs.gacha.execute.entity.TcGachaReward

/**
 * Skip means there is nothing to show, as distinct from Failure, which carries the cause.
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
 * InProgress never counts as rewarded; Executed counts only when its reward is not None.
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
            // An Executed result already drawn today is skipped. InProgress passes on as Success
            // even when flagged.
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
