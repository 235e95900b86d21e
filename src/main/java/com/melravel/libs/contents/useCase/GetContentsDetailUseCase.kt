/*
 * Loads the full detail of one content item: block first asks the auth service for the current
 * user's auth info, then passes it with the requested code to the contents repository. The
 * repository record is wrapped in a detail UI object.
 */
package com.melravel.libs.contents.useCase

import com.melravel.libs.auth.service.TcAuthService
import com.melravel.libs.contents.parameter.GetContentsDetailParams
import com.melravel.libs.contents.repository.TcContentsRepository
import com.melravel.libs.contents.uiObject.TcContents
import com.melravel.libs.core.useCase.base.TcUseCase
import org.koin.core.annotation.Factory

@Factory
class GetContentsDetailUseCase(
    private val authService: TcAuthService,
    private val contentsRepository: TcContentsRepository
) : TcUseCase<GetContentsDetailParams, TcContents.Detail>() {
    override suspend fun block(param: GetContentsDetailParams): TcContents.Detail {
        val authInfo = authService.getTcUserAuthInfo()
        val content = contentsRepository.getContentsDetail(authInfo, param.code)
        // The raw repository record is wrapped here, so callers only ever receive
        // TcContents.Detail.
        return TcContents.Detail(content)
    }
}
