/*
 * Reads the cart count for the cached account's trimmed card id, and returns zero without calling
 * the repository when that id is blank.
 */
package com.melravel.app.modules.growthVerse.cart.useCase

import com.melravel.app.modules.app.auth.repository.MsAuthRepository
import com.melravel.app.modules.growthVerse.product.repository.GvProductRepository
import com.melravel.libs.core.useCase.base.TcUseCaseNoParam

import org.koin.core.annotation.Factory

@Factory
class GetCartInfoUseCase(
    private val authRepository: MsAuthRepository,
    private val repository: GvProductRepository,
) : TcUseCaseNoParam<Int>() {

    override suspend fun block(): Int {
        // Trimming first makes a whitespace-only id count as blank.
        val accountId = authRepository.getCachedAccountInfo().cardId.trim()
        if (accountId.isBlank()) return 0
        return repository.getCartInfo(accountId)
    }
}
