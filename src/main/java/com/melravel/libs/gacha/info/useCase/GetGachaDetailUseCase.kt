/*
 * Loads one gacha's detail by the code in the params for the signed-in user and wraps it as a UI
 * detail object. A detail flagged as deleted is not returned: a TcSystemException with the BACK
 * action type is thrown instead.
 */
package com.melravel.libs.gacha.info.useCase

import com.melravel.libs.auth.service.TcAuthService
import com.melravel.libs.core.constants.TcErrorActionType
import com.melravel.libs.core.exception.TcSystemException
import com.melravel.libs.core.useCase.base.TcUseCase
import com.melravel.libs.gacha.info.parameter.GetGachaDetailParams
import com.melravel.libs.gacha.info.repository.TcGachaRepository
import com.melravel.libs.gacha.info.uiObject.TcGacha
import org.koin.core.annotation.Factory

@Factory
internal class GetGachaDetailUseCase(
    private val authService: TcAuthService,
    private val gachaRepository: TcGachaRepository
) : TcUseCase<GetGachaDetailParams, TcGacha.Detail>() {

    @Throws(TcSystemException::class)
    override suspend fun block(param: GetGachaDetailParams): TcGacha.Detail {
        val auth = authService.getTcUserAuthInfo()
        return gachaRepository.getGachaDetail(auth, param.code).also {
            // Only the exact value 1 is rejected. The check runs in also, before the mapping, so
            // no UI object is built for it.
            if (it.deletedFlg == 1) {
                throw TcSystemException(
                    "掲載期間外です",
                    null,
                    type = TcErrorActionType.BACK
                )
            }
        }.let { TcGacha.Detail(it) }
    }
}
