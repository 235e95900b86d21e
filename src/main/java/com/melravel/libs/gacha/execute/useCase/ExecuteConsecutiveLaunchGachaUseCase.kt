/*
 * Runs one gacha execution for the consecutive-launch case through the repository, passing the
 * trigger taken from the given parameters or a default instance.
 */
package com.melravel.libs.gacha.execute.useCase

import com.melravel.libs.gacha.execute.entity.TcGachaResult
import com.melravel.libs.gacha.execute.parameter.ExecuteTcGachaParams
import com.melravel.libs.gacha.execute.repository.TcGachaExecuteRepository
import org.koin.core.annotation.Factory

@Factory
class ExecuteConsecutiveLaunchGachaUseCase(
    private val gachaExecuteRepository: TcGachaExecuteRepository,
) {
    suspend operator fun invoke(
        deviceId: String,
        userCode: String,
        param: ExecuteTcGachaParams.ConsecutiveLaunch = ExecuteTcGachaParams.ConsecutiveLaunch(),
    ): Result<TcGachaResult.ConsecutiveLaunch> {
        // runCatching turns any exception thrown by the repository call into a failed Result, so
        // callers handle errors by inspecting the Result rather than catching.
        return runCatching {
            gachaExecuteRepository.executeGacha(
                deviceId = deviceId,
                userCode = userCode,
                trigger = param.trigger,
            )
        }
    }
}
