/*
 * Use case that fetches the current user's auth info, then asks the gacha repository for a page of
 * gachas and wraps each result in TcGacha.Base.
 */
package com.melravel.libs.gacha.info.useCase

import com.melravel.libs.auth.service.TcAuthService
import com.melravel.libs.core.useCase.base.TcUseCase
import com.melravel.libs.gacha.info.parameter.GetGachaParams
import com.melravel.libs.gacha.info.repository.TcGachaRepository
import com.melravel.libs.gacha.info.uiObject.TcGacha
import org.koin.core.annotation.Factory

@Factory
internal class GetGachaUseCase(
    private val authService: TcAuthService,
    private val gachaRepository: TcGachaRepository,
) : TcUseCase<GetGachaParams, List<TcGacha.Base>>() {

    // 認証情報を取得してからガチャ一覧を取得し、UI 用のオブジェクトへ変換する
    override suspend fun block(param: GetGachaParams): List<TcGacha.Base> {
        // Auth info is fetched first because the repository call needs it.
        val userAuth = authService.getTcUserAuthInfo()

        // Offset, count and display filter pass straight from the params; an empty result yields
        // an empty list.
        return gachaRepository.getGacha(
            userAuthInfo = userAuth,
            offset = param.offset,
            count = param.count,
            shouldDisplayed = param.shouldDisplayed,
        ).map { dto ->
            TcGacha.Base(dto)
        }
    }
}
