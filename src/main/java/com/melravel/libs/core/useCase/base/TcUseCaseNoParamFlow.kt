package com.melravel.libs.core.useCase.base

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow

/**
 * 단일 Repository Flow 호출 UseCase (Parameter 없음)
 *
 * Usage:
 * ```kotlin
 * class ObserveUsersUseCase @Inject constructor(
 *     private val userRepository: IUserRepository
 * ) : TcUseCaseNoParamFlow<List<User>>() {
 *     override fun block(): Flow<List<User>> {
 *         return userRepository.observeUsers()
 *     }
 * }
 * ```
 */
abstract class TcUseCaseNoParamFlow<out OUT>(
    dispatcher: CoroutineDispatcher = Dispatchers.IO,
) : UseCaseFlow<Unit, OUT>(dispatcher) {
    /**
     * Callers omit the Unit argument.
     */
    operator fun invoke(): Flow<Result<OUT>> = super.invoke(Unit)

    /**
     * Final so subclasses implement only the no-argument block(); the returned flow still gets the
     * base dispatcher and error wrapping.
     */
    protected final override fun block(param: Unit): Flow<OUT> = block()
    protected abstract fun block(): Flow<OUT>
}
