package com.melravel.app.ui.components.tab.brand

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import com.arkivanov.decompose.extensions.compose.subscribeAsState
import com.melravel.app.ui.common.transition.SharedTransitionPreviewStack
import com.melravel.app.ui.common.transition.rememberSharedTransitionEnabled
import com.melravel.libs.ui.navigation.utils.ChildSlot

/**
 * 브랜드 탭 컨텐츠
 */
@Composable
fun BrandTabContent(component: BrandTabComponent.Base) {

    // 루트 스택 구독
    val stackState by component.stack.subscribeAsState()

    // 활성 화면 기준 공유 전환 활성화 여부
    val transitionEnabled = rememberSharedTransitionEnabled(
        stackState.active.configuration::class.simpleName
    )

    // 모달 슬롯
    ChildSlot(
        component.modalSlot
    ) { modal ->
        ComposableSingletonsBrandTabContent.modalLambda(modal)
    }

    // 스택 화면 (공유 전환 및 뒤로가기 미리보기 포함)
    SharedTransitionPreviewStack(
        stackValue = stackState,
        stack = component.stack,
        animation = component.stackTransition,
        isSharedTransitionEnabled = transitionEnabled,
    ) { child ->
        ComposableSingletonsBrandTabContent.stackLambda(child)
    }

}
