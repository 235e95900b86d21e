/*
 * Runs the daily gacha for the caller's reward type, using the device and user identifiers from
 * the current auth state. It wraps the reward type in a DailyButton trigger inside Daily params.
 * It then passes them to the library's daily gacha use case, which is imported under an alias
 * because this class has the same name.
 */
package com.melravel.app.modules.app.gacha.useCase

import com.melravel.app.modules.app.auth.repository.MsAuthRepository
import com.melravel.app.modules.app.gacha.parameter.MsExecuteDailyGachaParams
import com.melravel.libs.core.useCase.base.TcUseCase
import com.melravel.libs.gacha.execute.entity.TcGachaResult
import com.melravel.libs.gacha.execute.parameter.ExecuteTcGachaParams
import com.melravel.libs.gacha.execute.parameter.TcGachaTrigger
import com.melravel.libs.gacha.execute.useCase.ExecuteDailyGachaUseCase as TcExecuteDailyGachaUseCase

import org.koin.core.annotation.Factory

@Factory
class ExecuteDailyGachaUseCase(
    private val authRepository: MsAuthRepository,
    private val tcExecuteDailyGachaUseCase: TcExecuteDailyGachaUseCase,
) : TcUseCase<MsExecuteDailyGachaParams, TcGachaResult.ConsecutiveLaunch>() {

    override suspend fun block(
        param: MsExecuteDailyGachaParams,
    ): TcGachaResult.ConsecutiveLaunch {
        val authState = authRepository.getAuthState()

        val params = ExecuteTcGachaParams.Daily(
            trigger = TcGachaTrigger.DailyButton(
                rewardType = param.rewardType,
            ),
        )

        // getOrThrow makes a failed draw surface as an exception from block instead of a returned
        // value.
        return tcExecuteDailyGachaUseCase.invoke(
            deviceId = authState.deviceId,
            userCode = authState.userCode,
            param = params,
        ).getOrThrow()
    }
}
