/*
 * Runs a gacha draw through the remote data source and caches consecutive-launch results in memory
 * for subscribers. The public executeGacha builds a request from the device, user and trigger,
 * sends it, accepts only a ConsecutiveLaunch result and caches that result before returning it.
 * subscribeGachaResult reads back what the memory data source holds.
 */
package com.melravel.libs.gacha.execute.repository

import com.melravel.libs.gacha.execute.constants.TcGachaTriggerEnum
import com.melravel.libs.gacha.execute.dataSource.memory.TcGachaMemoryDataSource
import com.melravel.libs.gacha.execute.dataSource.remote.TcGachaExecuteRemoteDataSource
import com.melravel.libs.gacha.execute.entity.TcGachaResult
import com.melravel.libs.gacha.execute.parameter.TcGachaTrigger
import com.melravel.libs.gacha.execute.request.ExecuteTcGachaRequest

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterNotNull

import org.koin.core.annotation.Factory

/**
 * Holds no state of its own, so a new Koin factory instance per injection still shares cached
 * results through the memory data source.
 */
@Factory
internal class DefaultTcGachaExecuteRepository(
    private val gachaExecuteRemoteDataSource: TcGachaExecuteRemoteDataSource,
    private val gachaMemoryDataSource: TcGachaMemoryDataSource,
) : TcGachaExecuteRepository {

    override suspend fun executeGacha(
        deviceId: String,
        userCode: String,
        trigger: TcGachaTrigger,
    ): TcGachaResult.ConsecutiveLaunch {
        val reqParams = ExecuteTcGachaRequest(
            deviceId = deviceId,
            userCode = userCode,
            trigger = TcGachaTriggerEnum.Companion.toData(trigger).value,
        )
        val result = executeGacha(
            params = reqParams,
        )
        // Any other result subtype throws IllegalStateException and is never cached.
        if (result !is TcGachaResult.ConsecutiveLaunch) {
            throw IllegalStateException("予期しないエラーが発生しました")
        }
        // Caching before returning lets subscribers receive the same result as the caller.
        gachaMemoryDataSource.cacheGachaResult(result)
        return result
    }

    override fun subscribeGachaResult(): Flow<TcGachaResult.ConsecutiveLaunch> {
        // Null values from the memory source are skipped.
        return gachaMemoryDataSource.subscribeGachaResult().filterNotNull()
    }

    private suspend fun executeGacha(
        params: ExecuteTcGachaRequest,
    ): TcGachaResult {
        return gachaExecuteRemoteDataSource.executeGacha(
            request = params,
        )
    }
}
