/*
 * Hands out the repository's stream of gacha results unchanged, so callers collect whatever the
 * repository emits.
 */
package com.melravel.libs.gacha.execute.useCase

import com.melravel.libs.gacha.execute.entity.TcGachaResult
import com.melravel.libs.gacha.execute.repository.TcGachaExecuteRepository
import kotlinx.coroutines.flow.Flow
import org.koin.core.annotation.Factory

@Factory
class SubscribeGachaResultUseCase(
    private val repository: TcGachaExecuteRepository,
) {
    operator fun invoke(): Flow<TcGachaResult.ConsecutiveLaunch> {
        return repository.subscribeGachaResult()
    }
}
