/*
 * Exposes the repository's account-info stream as a use case and replaces each null emission with
 * the cached account, so collectors receive only non-null MsAccountInfo values.
 */
package com.melravel.app.modules.app.auth.useCase

import com.melravel.app.modules.app.account.domain.entity.MsAccountInfo
import com.melravel.app.modules.app.auth.repository.MsAuthRepository
import com.melravel.libs.core.useCase.base.TcUseCaseNoParamFlow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import org.koin.core.annotation.Factory

/**
 * 계좌 정보 변화 구독 UseCase
 */
@Factory
class MsSubscribeAccountInfoUseCase(
    private val authRepository: MsAuthRepository
) : TcUseCaseNoParamFlow<MsAccountInfo>() {

    /**
     * Nothing runs until the returned flow is collected, and the cache is read again on every null
     * emission rather than once up front.
     */
    override fun block(): Flow<MsAccountInfo> {
        return authRepository.subscribeAccountInfo()
            .map { flowAccount ->
                // Flow에서 계좌 정보가 없으면 캐시된 정보 사용
                flowAccount ?: authRepository.getCachedAccountInfo()
            }
    }
}
