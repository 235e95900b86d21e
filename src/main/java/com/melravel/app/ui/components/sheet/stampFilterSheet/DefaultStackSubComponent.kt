/*
 * Builds the screen component for each stack configuration of the stamp filter bottom sheet,
 * giving it the shared state stream and the callbacks it needs. typedFactory branches on the
 * config subtype and wraps the new component in the matching StampFilterSheetChild.Stack variant.
 * All three screens read the same StateFlow passed in at construction, so they show one filter
 * state. The Brand and Shop screens share the single onBack handler, while Top gets no back
 * callback at all.
 */
package com.melravel.app.ui.components.sheet.stampFilterSheet

import com.arkivanov.decompose.ComponentContext
import com.melravel.app.modules.benent.coordinate.uiObject.MsCoordinateSearchCategory
import com.melravel.app.stateMachine.feature.stamp.filterSheet.StampFilterSheetState
import com.melravel.app.ui.components.sheet.stampFilterSheet.brandFilter.DefaultStampFilterSheetBrandSelectionComponent
import com.melravel.app.ui.components.sheet.stampFilterSheet.shopFilter.DefaultStampFilterSheetShopSelectionComponent
import com.melravel.app.ui.components.sheet.stampFilterSheet.top.DefaultStampFilterSheetTopComponent
import com.melravel.libs.ui.navigation.guard.TcGuardStackSubComponent
import kotlinx.coroutines.flow.StateFlow

/**
 * 기본 스택 서브 컴포넌트 구현체
 *
 * 필터 바텀 시트의 하위 화면(필터 메인, 브랜드 선택, 지점 선택)을
 * 스택 설정에 따라 생성합니다.
 *
 * @property state 현재 필터 시트 상태 스트림
 * @property onBack 뒤로가기 액션 핸들러
 */
internal class DefaultStackSubComponent(
    private val state: StateFlow<StampFilterSheetState>,
    private val onBack: () -> Unit,
    private val onTopBrandClicked: () -> Unit,
    private val onTopShopClicked: () -> Unit,
    private val onTopClearClicked: () -> Unit,
    private val onTopSearchClicked: () -> Unit,
    private val onBrandClicked: (MsCoordinateSearchCategory.Brand.ExSelect) -> Unit,
    private val onBrandClearClicked: () -> Unit,
    private val onBrandApplyClicked: () -> Unit,
    private val onShopSelected: (StampFilterSheetShopItem) -> Unit,
) : TcGuardStackSubComponent<StampFilterSheetConfig.Stack, StampFilterSheetChild.Stack> {

    /**
     * Each call creates a new component from the constructor's state and callbacks. This class
     * keeps no reference to it and does not reuse it, so the lifetime of each screen follows
     * whatever calls this factory.
     */
    override fun typedFactory(
        config: StampFilterSheetConfig.Stack,
        context: ComponentContext
    ): StampFilterSheetChild.Stack {
        // ========================================
        // 📱 스택 설정별 하위 컴포넌트 생성
        // ========================================
        return when (config) {
            is StampFilterSheetConfig.Stack.Top -> {
                // The filter main screen takes only the four top-level callbacks. It can open the
                // brand or shop screen, clear the filters or start a search, but it has no back
                // action.
                val component = DefaultStampFilterSheetTopComponent(
                    state = state,
                    onBrandFilterClicked = onTopBrandClicked,
                    onShopFilterClicked = onTopShopClicked,
                    onClearClicked = onTopClearClicked,
                    onSearchClicked = onTopSearchClicked,
                )
                // The child variant type is what StampFilterSheetContent switches on to choose the
                // Brand, Shop or Top screen content.
                StampFilterSheetChild.Stack.Top(component = component)
            }

            is StampFilterSheetConfig.Stack.Brand -> {
                // onBack becomes onBackClicked here, and Shop is given the same handler, so both
                // selection screens go back through one shared action.
                val component = DefaultStampFilterSheetBrandSelectionComponent(
                    state = state,
                    onBackClicked = onBack,
                    onBrandClicked = onBrandClicked,
                    onClearClicked = onBrandClearClicked,
                    onApplyClicked = onBrandApplyClicked
                )
                StampFilterSheetChild.Stack.Brand(component = component)
            }

            is StampFilterSheetConfig.Stack.Shop -> {
                // Shop gets no clear or apply callbacks. Each pick leaves directly through
                // onShopSelected as a StampFilterSheetShopItem.
                val component = DefaultStampFilterSheetShopSelectionComponent(
                    state = state,
                    onBackClicked = onBack,
                    onShopSelected = onShopSelected
                )
                // The same shared state stream goes to this screen as well.
                StampFilterSheetChild.Stack.Shop(component = component)
            }
        }
    }
}
