package com.melravel.app.ui.components.page.gachaResultPage

import com.melravel.libs.core.constants.TcErrorActionType
import com.melravel.libs.core.exception.AppException
import com.melravel.libs.ui.navigation.base.TcConfig
import com.melravel.libs.ui.navigation.guard.TcGuardConfig
import kotlinx.serialization.Serializable

@Serializable
sealed interface GachaResultPageConfig : TcGuardConfig {

    /**
     * 📌 `Modal` : 이 화면에서 사용되는 하위 모달들을 정의하는 네비게이션 전용 인터페이스입니다.
     * 이 인터페이스를 상속받아 각 모달에 필요한 데이터를 전달받을 수 있는 구조입니다.
     */
    @Serializable
    sealed interface Modal : GachaResultPageConfig, TcGuardConfig.Modal {

        /**
         * 📌 기간 변경 모달입니다.
         */
        @Serializable
        data class DateFilter (override val uniqueKey: String = TcConfig.generateUniqueKey()) : Modal

        /**
         * 공통 [에러] 모달입니다.
         */
        @Serializable
        data class Error(
            internal val title: String,
            internal val message: String?,
            internal val type: TcErrorActionType,
            override val uniqueKey: String = TcConfig.generateUniqueKey()
        ) : Modal {
            /**
             * The uniqueKey is left to its default, so each Error built from the same exception
             * still gets a fresh key. A null message passes through unchanged.
             */
            constructor(exception: AppException) : this(exception.title, exception.message, exception.type)
        }
    }

}
