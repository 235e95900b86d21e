package com.melravel.libs.core.useCase.base

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map

/**
 * Flow 기반 함수형 UseCase
 *
 * Usage:
 * ```kotlin
 * class ObserveProjectsUseCase @Inject constructor(
 *     private val projectRepository: IProjectRepository
 * ) : UseCaseFlow<Unit, List<Project>>() {
 *     override fun block(param: Unit): Flow<List<Project>> {
 *         return projectRepository.observeProjects()
 *     }
 * }
 * ```
 */
abstract class UseCaseFlow<in IN, out OUT>(
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO,
) {
    operator fun invoke(param: IN): Flow<Result<OUT>> =
        block(param)
            .flowOn(dispatcher)
            .map { Result.success(it) }
            .catch { e -> emit(Result.failure(e)) }

    protected abstract fun block(param: IN): Flow<OUT>
}
