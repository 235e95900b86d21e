package com.melravel.libs.core.useCase.base

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

/**
 * 단일 Repository 호출 UseCase (Parameter 없음)
 *
 * Usage:
 * ```kotlin
 * class GetUsersUseCase @Inject constructor(
 *     private val userRepository: IUserRepository
 * ) : TcUseCaseNoParam<List<User>>() {
 *     override suspend fun block(): List<User> {
 *         return userRepository.getUsers()
 *     }
 * }
 * ```
 */
abstract class TcUseCaseNoParam<out OUT>(
    dispatcher: CoroutineDispatcher = Dispatchers.IO,
) : UseCase<Unit, OUT>(dispatcher) {
    /**
     * Lets callers omit the Unit argument.
     */
    suspend operator fun invoke(): Result<OUT> = super.invoke(Unit)

    /**
     * Final so subclasses implement only the no-argument block(); the Unit parameter is dropped
     * here.
     */
    protected final override suspend fun block(param: Unit): OUT = block()
    protected abstract suspend fun block(): OUT
}
