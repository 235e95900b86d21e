/*
 * Contract for running a gacha draw for a device and user by trigger, and for observing
 * consecutive-launch results.
 */
package com.melravel.libs.gacha.execute.repository

import com.melravel.libs.gacha.execute.entity.TcGachaResult
import com.melravel.libs.gacha.execute.parameter.TcGachaTrigger

import kotlinx.coroutines.flow.Flow

interface TcGachaExecuteRepository {
    suspend fun executeGacha(
        deviceId: String,
        userCode: String,
        trigger: TcGachaTrigger
    ): TcGachaResult.ConsecutiveLaunch

    fun subscribeGachaResult(): Flow<TcGachaResult.ConsecutiveLaunch>
}
