/*
 * Keeps the latest consecutive-launch gacha result in memory and exposes it as a stream; as a
 * @Single, one Koin instance shares this state among callers.
 */
package com.melravel.libs.gacha.execute.dataSource.memory

import com.melravel.libs.gacha.execute.entity.TcGachaResult
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import org.koin.core.annotation.Single

/**
 * [TcGachaMemoryDataSource] 인터페이스 기본 구현체
 */
@Single
public class DefaultTcGachaMemoryDataSource : TcGachaMemoryDataSource {

    /**
     * Starts as null, so subscribers see null until the first cacheGachaResult call.
     */
    private val _gachaResult = MutableStateFlow<TcGachaResult.ConsecutiveLaunch?>(null)
    private val gachaResultStateFlow: StateFlow<TcGachaResult.ConsecutiveLaunch?> = _gachaResult.asStateFlow()

    override suspend fun cacheGachaResult(value: TcGachaResult.ConsecutiveLaunch) {
        // Replaces the previous result; StateFlow does not re-emit a value equal to the current
        // one.
        _gachaResult.value = value
    }

    override fun subscribeGachaResult(): Flow<TcGachaResult.ConsecutiveLaunch?> {
        return gachaResultStateFlow
    }
}
