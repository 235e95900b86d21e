/*
 * Returns the account info last cached in the auth repository, such as the value
 * GetAccountInfoUseCase stores, without checking auth or refreshing anything.
 */
package com.melravel.app.modules.app.account.domain.useCase

import com.melravel.app.modules.app.account.domain.entity.MsAccountInfo
import com.melravel.app.modules.app.auth.repository.MsAuthRepository
import com.melravel.libs.core.useCase.base.TcUseCaseNoParam

class GetCachedAccountInfoUseCase(
    private val authRepository: MsAuthRepository
) : TcUseCaseNoParam<MsAccountInfo>() {

    override suspend fun block(): MsAccountInfo {
        return authRepository.getCachedAccountInfo()
    }
}
