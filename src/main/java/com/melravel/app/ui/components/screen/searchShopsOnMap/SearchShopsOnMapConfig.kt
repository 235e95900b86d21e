/*
 * Declares the serializable navigation destinations of the shop search and map screen as a sealed
 * tree under TcGuardConfig. There are two kinds: a modal error dialog built from an exception, and
 * a bottom sheet that shows one shop's details by its shop code. Each destination carries a
 * uniqueKey that defaults to TcConfig.generateUniqueKey() unless a caller passes one.
 */
package com.melravel.app.ui.components.screen.searchShopsOnMap

import com.melravel.libs.core.constants.TcErrorActionType
import com.melravel.libs.core.exception.AppException
import com.melravel.libs.ui.navigation.base.TcConfig
import com.melravel.libs.ui.navigation.guard.TcGuardConfig
import kotlinx.serialization.Serializable

/**
 * 매장 검색 및 지도 기능 네비게이션 설정
 */
@Serializable
sealed interface SearchShopsOnMapConfig : TcGuardConfig {

    /**
     * 모달 다이얼로그 타입
     */
    @Serializable
    sealed interface Modal : SearchShopsOnMapConfig, TcGuardConfig.Modal {

        /** 에러 모달 */
        @Serializable
        data class Error internal constructor(
            internal val title: String,
            internal val message: String?,
            internal val type: TcErrorActionType,
            override val uniqueKey: String = TcConfig.generateUniqueKey()
        ) : Modal {
            /**
             * This is the public constructor, since the primary one is internal, so code outside
             * the module can only build an Error from an AppException. It copies the exception's
             * title, message and type, and leaves uniqueKey to its default.
             */
            constructor(exception: AppException) : this(
                title = exception.title,
                message = exception.message,
                type = exception.type
            )
        }
    }

    /**
     * 바텀시트 타입
     */
    @Serializable
    sealed interface Sheet : SearchShopsOnMapConfig, TcGuardConfig.Sheet {

        /** 매장 상세 시트 */
        @Serializable
        data class Detail internal constructor(
            internal val shopCode: String,
            override val uniqueKey: String = TcConfig.generateUniqueKey()
        ) : Sheet
    }
}
