/*
 * Logs a page view for one content code on behalf of the signed-in user. It first gets an auth
 * state from the auth service, then sends the content code and user code to the analysis
 * repository.
 */
package com.melravel.app.modules.benent.analysis.useCase

import com.melravel.app.modules.app.auth.entity.MsAuthState
import com.melravel.app.modules.app.auth.service.MsAuthService
import com.melravel.app.modules.base.domain.entity.AuthorizationException
import com.melravel.app.modules.benent.analysis.parameter.PostAnalysisPVParams
import com.melravel.app.modules.benent.analysis.repository.MsAnalysisRepository
import com.melravel.libs.core.useCase.base.TcUseCase

import org.koin.core.annotation.Factory

/**
 * 사용자가 상품이나 컨텐츠를 조회(페이지뷰)했을 때의 로그를 서버에 전송하는 UseCase.
 */
@Factory
internal class PostAnalysisPVUseCase(
    private val authService: MsAuthService,
    private val analysisRepository: MsAnalysisRepository,
): TcUseCase<PostAnalysisPVParams, Unit>() {

    override suspend fun block(param: PostAnalysisPVParams) {

        // 사용자 인증 상태를 확인하여 현재 로그인한 유저 정보를 가져옵니다.
        val authorizedState = authService.getAuthStateWithTokenValidation()

        // Only a SignIn state is passed on, and the smart cast made by this check is what lets the
        // call below read userCode. For any other state an AuthorizationException is thrown, so no
        // request is sent.
        if (authorizedState !is MsAuthState.SignIn) throw AuthorizationException()

        analysisRepository.postPV(
            contentCode = param.contentCode,
            userId = authorizedState.userCode,
            uuid = authorizedState.userCode
        )
    }
}
