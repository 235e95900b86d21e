package com.melravel.libs.gacha.execute.dataSource.memory

import com.melravel.libs.gacha.execute.entity.TcGachaResult
import kotlinx.coroutines.flow.Flow

/**
 * Keeps the last consecutive-launch result in memory. A subscriber may receive null before
 * anything is cached.
 */
public interface TcGachaMemoryDataSource {

    /**
     * 뽑기 결과표를 캐싱합니다.
     *
     * @param value 뽑기 결과표
     */
    public suspend fun cacheGachaResult(value: TcGachaResult.ConsecutiveLaunch)

    /**
     * 뽑기 결과표를 구독합니다.
     *
     * @return 뽑기 결과표 `null`을 방출할 수 있음에 유의하세요.
     */
    public fun subscribeGachaResult(): Flow<TcGachaResult.ConsecutiveLaunch?>
}
