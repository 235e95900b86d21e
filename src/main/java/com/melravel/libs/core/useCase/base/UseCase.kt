package com.melravel.libs.core.useCase.base

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Suspend 함수형 UseCase
 *
 * @param IN Parameter 타입
 * @param OUT Return 타입
 * @param dispatcher CoroutineDispatcher
 */
abstract class UseCase<in IN, out OUT>(
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO,
) {
    /**
     * Runs block on the dispatcher; any thrown exception returns as Result.failure instead of
     * propagating to the caller.
     */
    suspend operator fun invoke(param: IN): Result<OUT> =
        withContext(dispatcher) {
            runCatching { block(param) }
        }

    protected abstract suspend fun block(param: IN): OUT
}
