package com.melravel.app.ui.components.screen.searchShopsResult

import com.melravel.libs.core.constants.TcErrorActionType
import com.melravel.libs.core.exception.AppException
import com.melravel.libs.ui.navigation.base.TcConfig
import com.melravel.libs.ui.navigation.guard.TcGuardConfig
import kotlinx.serialization.Serializable

/** 검색 결과 상점 조회 페이지 컴포넌트 설정 인터페이스 */
@Serializable
sealed interface SearchShopsResultConfig: TcGuardConfig {

    /**
     * 검색 결과 상점 조회 페이지의 Modal Config 인터페이스
     *
     * @property Error 에러 모달 (Dialog)
     */
    @Serializable
    sealed interface Modal: TcGuardConfig.Modal, SearchShopsResultConfig {
        /** (Dialog) 에러 모달 */
        @Serializable
        data class Error(
            internal val title: String,
            internal val message: String?,
            internal val type: TcErrorActionType,
            override val uniqueKey: String = TcConfig.generateUniqueKey(),
        ): Modal {
            /**
             * Each call gets a fresh uniqueKey from the default. Two dialogs built from the same
             * exception are therefore unequal configs and stay separate stack entries. A null
             * message passes through unchanged.
             */
            constructor(exception: AppException): this(
                title = exception.title,
                message = exception.message,
                type = exception.type,
            )
        }
    }
}
