/*
 * Runs one gacha execution through the repository with the trigger from Daily parameters, wrapping
 * the outcome or any thrown exception in a Result.
 */
package com.melravel.libs.gacha.execute.useCase

import com.melravel.libs.gacha.execute.entity.TcGachaResult
import com.melravel.libs.gacha.execute.parameter.ExecuteTcGachaParams
import com.melravel.libs.gacha.execute.repository.TcGachaExecuteRepository
import org.koin.core.annotation.Factory

@Factory
class ExecuteDailyGachaUseCase(
    private val gachaExecuteRepository: TcGachaExecuteRepository,
) {
    /**
     * Makes the same repository call and returns the same result type as the consecutive-launch
     * use case; only the parameter type supplying the trigger differs.
     */
    suspend operator fun invoke(
        deviceId: String,
        userCode: String,
        param: ExecuteTcGachaParams.Daily = ExecuteTcGachaParams.Daily(),
    ): Result<TcGachaResult.ConsecutiveLaunch> {
        return runCatching {
            gachaExecuteRepository.executeGacha(
                deviceId = deviceId,
                userCode = userCode,
                trigger = param.trigger,
            )
        }
    }
}
