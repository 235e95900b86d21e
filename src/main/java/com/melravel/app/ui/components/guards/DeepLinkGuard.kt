package com.melravel.app.ui.components.guards

import com.melravel.app.modules.app.common.constants.DeepLinkConstants
import com.melravel.libs.core.parameter.EmitDeepLinkParams
import com.melravel.libs.core.useCase.EmitDeepLinkUseCase
import com.melravel.libs.ui.navigation.guard.TcGuard
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * 딥링크 처리를 담당하는 가드 클래스
 *
 * 애플리케이션이 처리해야 하는 딥링크인지 확인하고,
 * 해당하는 경우 이를 처리합니다.
 *
 * @param url 검사할 딥링크 URL
 */
class DeepLinkGuard(
    private val url: String
) : TcGuard, KoinComponent {
    private val emitDeepLinkUseCase: EmitDeepLinkUseCase by inject()

    companion object {
        /** 앱에서 처리하는 딥링크 스키마 목록 */
        private val APP_DEEP_LINK_SCHEMES = DeepLinkConstants.APP_DEEP_LINK_SCHEMES

        /** 스키마와 실제 URL을 구분하는 구분자 */
        private const val HTTP_SCHEME_DELIMITER = "://"
    }

    /**
     * URL이 앱에서 처리해야 하는 딥링크인지 확인하고 처리합니다.
     *
     * URL의 스키마를 추출하여 앱에서 지원하는 스키마인 경우,
     * 딥링크 이벤트를 발생시키고 true를 반환합니다.
     * 그렇지 않으면 false를 반환합니다.
     *
     * @return 딥링크로 처리된 경우 true, 그렇지 않으면 false
     */
    override suspend fun check(): Boolean {
        // 스키마 구분자(://) 앞 부분만 추출하여 비교
        val scheme = url.substringBefore(HTTP_SCHEME_DELIMITER)

        return if (APP_DEEP_LINK_SCHEMES.contains(scheme)) {
            val param = EmitDeepLinkParams(url)
            emitDeepLinkUseCase(param)
            true
        } else false
    }
}
