/*
 * Draws the home tab by rendering the component's modal slot and then its child stack through a
 * shared-transition stack, with shared transitions switched on or off from the class name of the
 * active stack configuration.
 */
package com.melravel.app.ui.components.tab.home

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import com.arkivanov.decompose.extensions.compose.subscribeAsState
import com.melravel.app.ui.common.transition.SharedTransitionPreviewStack
import com.melravel.app.ui.common.transition.rememberSharedTransitionEnabled
import com.melravel.libs.ui.navigation.utils.ChildSlot

/**
 * 홈 탭의 모달 슬롯과 스택을 그린다
 *
 * @param component [HomeTabComponent.Base] 사양
 */
@Composable
fun HomeTabContent(
    component: HomeTabComponent.Base
) {
    // Subscribing turns the stack value into Compose state, so this composable recomposes on every
    // stack change and re-reads the active configuration below.
    val childStack by component.stack.subscribeAsState()
    // Only the simple class name of the active configuration is passed, so two entries of the same
    // configuration type give the same name here.
    val shouldTransitionFlow = rememberSharedTransitionEnabled(
        currentScreenName = childStack.active.configuration::class.simpleName
    )

    /**
     * # HomeTab Slot 관리를 위해 처리
     */
    ChildSlot(
        slot = component.modalSlot,
        content = HomeTabComposableSingletons.modalContent
    )

    /**
     * # HomeTab . Stack 컴포넌트 관리
     *
     * [HomeTabComponent.Base.stackTransition] 상태값을 사용중이다.
     */
    SharedTransitionPreviewStack(
        stackValue = childStack,
        stack = component.stack,
        animation = component.stackTransition,
        isSharedTransitionEnabled = shouldTransitionFlow,
        renderChild = HomeTabComposableSingletons.stackContent
    )
}
