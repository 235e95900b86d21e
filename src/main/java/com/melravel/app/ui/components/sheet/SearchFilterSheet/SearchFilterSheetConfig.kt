package com.melravel.app.ui.components.sheet.SearchFilterSheet

import com.melravel.app.modules.growthVerse.search.uiObject.SelectedBrand
import com.melravel.libs.core.constants.TcErrorActionType
import com.melravel.libs.core.exception.AppException
import com.melravel.libs.ui.navigation.base.TcConfig
import com.melravel.libs.ui.navigation.guard.TcGuardConfig
import kotlinx.serialization.Serializable

/**
 * 상품 검색 시트에서 사용되는 네비게이션 설정 인터페이스
 *
 * 시트 기반 네비게이션을 위한 Config 타입들의 기본 인터페이스입니다.
 */
@Serializable
sealed interface SearchFilterSheetConfig : TcGuardConfig {

    /**
     * 모달 시트
     * 상품 검색 시트를 모달 형태로 표시할 때 사용됩니다.
     */
    @Serializable
    sealed interface Modal : SearchFilterSheetConfig, TcGuardConfig.Modal {
        /**
         * 에러 다이얼로그
         * 상품 검색 시트 관련 에러 상태를 표시하기 위한 Config
         *
         * @param title 다이얼로그 제목
         * @param message 다이얼로그 메시지
         * @param type 에러 액션 타입
         * @param uniqueKey 고유 식별 키
         */
        @Serializable
        data class Error(
            internal val title: String,
            internal val message: String?,
            internal val type: TcErrorActionType,
            override val uniqueKey: String = TcConfig.generateUniqueKey()
        ) : Modal {
            /**
             * [AppException]으로 에러 설정 생성
             *
             * @param exception 표시할 예외 객체
             */
            constructor(exception: AppException) : this(
                title = exception.title,
                message = exception.message,
                type = exception.type
            )
        }
    }

    /**
     * 스택 시트
     * 상품 검색 시트를 스택 형태로 표시할 때 사용됩니다.
     */
    @Serializable
    sealed interface Stack : SearchFilterSheetConfig, TcGuardConfig.Stack {

        /**
         * 상위 화면 (Top-level Sheet)
         *
         * @param uniqueKey 고유 식별 키
         */
        @Serializable
        data class Top(
            override val uniqueKey: String = TcConfig.generateUniqueKey(),
        ) : Stack

        /**
         * 카테고리 선택 화면
         *
         * @param currentTypeId 현재 선택된 카테고리 타입 ID
         * @param currentCategoryId 현재 선택된 카테고리 ID
         * @param currentParentCategoryId 현재 선택된 부모 카테고리 ID
         * @param uniqueKey 고유 식별 키
         */
        @Serializable
        data class CategoryFilter(
            internal val currentTypeId: String? = null,
            internal val currentCategoryId: String? = null,
            internal val currentParentCategoryId: String? = null,
            override val uniqueKey: String = TcConfig.generateUniqueKey(),
        ) : Stack

        /**
         * 색상 선택 화면
         *
         * 상품 검색에 사용할 색상을 선택하는 화면입니다.
         *
         * @param currentColorIds 현재 선택된 색상 ID 목록
         * @param uniqueKey 고유 식별 키
         */
        @Serializable
        data class ColorFilter(
            internal val currentColorIds: List<String> = emptyList(),
            override val uniqueKey: String = TcConfig.generateUniqueKey(),
        ) : Stack

        /**
         * 브랜드 선택 화면
         *
         * 상품 검색에 사용할 브랜드를 선택하는 화면입니다.
         *
         * @param currentSelectedBrands 현재 선택된 브랜드 목록
         * @param currentTypeId 현재 선택된 타입 ID
         * @param uniqueKey 고유 식별 키
         */
        @Serializable
        data class BrandFilter(
            internal val currentSelectedBrands: List<SelectedBrand> = emptyList(),
            internal val currentTypeId: String? = null,
            override val uniqueKey: String = TcConfig.generateUniqueKey(),
        ) : Stack
    }
}
