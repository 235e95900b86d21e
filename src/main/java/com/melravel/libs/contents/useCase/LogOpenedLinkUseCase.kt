/*
 * Records that the user opened a link from a content item. Auth info is fetched first and passed
 * with the content code and link to the repository; nothing is returned to the caller.
 */
package com.melravel.libs.contents.useCase

import com.melravel.libs.auth.service.TcAuthService
import com.melravel.libs.contents.parameter.LogOpenedLinkParams
import com.melravel.libs.contents.repository.TcContentsRepository
import com.melravel.libs.core.useCase.base.TcUseCase
import org.koin.core.annotation.Factory

@Factory
class LogOpenedLinkUseCase(
    private val authService: TcAuthService,
    private val contentsRepository: TcContentsRepository
) : TcUseCase<LogOpenedLinkParams, Unit>() {
    override suspend fun block(param: LogOpenedLinkParams) {
        val authInfo = authService.getTcUserAuthInfo()
        contentsRepository.logOpenedLink(authInfo, param.code, param.link)
    }
}
