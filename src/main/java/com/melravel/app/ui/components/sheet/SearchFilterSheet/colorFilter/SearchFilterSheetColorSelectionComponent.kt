package com.melravel.app.ui.components.sheet.SearchFilterSheet.colorFilter

import com.melravel.app.modules.app.search.uiObject.RefineSearchFilterOptions
import com.melravel.libs.core.uiObject.TcDeepLink
import com.melravel.libs.ui.navigation.base.TcComponent
import org.koin.core.Koin

/**
 * 색상 선택 페이지의 Component 인터페이스
 */
interface SearchFilterSheetColorSelectionComponent : TcComponent {
    /**
     * UI가 직접 호출할 수 있는 메서드들
     */
    interface UI : SearchFilterSheetColorSelectionComponent {
        /**
         * 초기 선택된 색상 ID 목록
         */
        val initialColorIds: List<String>

        /**
         * 선택 가능한 색상 목록
         */
        val availableColors: List<RefineSearchFilterOptions.ColorOption>

        /**
         * 뒤로가기
         */
        fun onBackClicked()

        /**
         * 선택한 색상으로 필터 적용
         */
        fun onApply(colorIds: List<String>)
    }

    /**
     * 자식(Provider) Component의 Base 클래스
     *
     * 실제 비즈니스 로직을 구현하는 곳입니다.
     * DefaultSearchFilterSheetColorSelectionComponent에서 상속받아 구현합니다.
     */
    abstract class Base :
        SearchFilterSheetColorSelectionComponent,
        UI {
        /**
         * Delegates to the TcComponent default, so subclasses share the inherited Koin instance
         * unless they override it again.
         */
        override fun getKoin(): Koin = super<SearchFilterSheetColorSelectionComponent>.getKoin()

        /**
         * Deep links get only the inherited TcComponent behaviour; nothing color-specific happens
         * here.
         */
        override suspend fun onDeepLink(link: TcDeepLink) {
            super<SearchFilterSheetColorSelectionComponent>.onDeepLink(link)
        }

        /**
         * Reload likewise falls through to TcComponent; the color lists are constructor values and
         * are not refreshed.
         */
        override suspend fun onReload() {
            super<SearchFilterSheetColorSelectionComponent>.onReload()
        }
    }
}
