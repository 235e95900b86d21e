/*
 * Draws the favorite tab for FavoriteTabComponent.Base. It reads the stack once per recomposition
 * and uses that snapshot both to name the active screen and to render the stack, while the modal
 * slot is drawn separately.
 */
package com.melravel.app.ui.components.tab.favorite

import androidx.compose.runtime.Composable
import com.arkivanov.decompose.extensions.compose.subscribeAsState
import com.arkivanov.decompose.router.stack.ChildStack
import com.melravel.app.ui.common.transition.SharedTransitionPreviewStack
import com.melravel.app.ui.common.transition.rememberSharedTransitionEnabled
import com.melravel.app.ui.components.modal.cvAction.requireLogin.RequireLoginModal
import com.melravel.app.ui.components.modal.error.ErrorContent
import com.melravel.app.ui.components.screen.coordinateDetail.CoordinateDetailContent
import com.melravel.app.ui.components.screen.productDetails.ProductDetailsContent
import com.melravel.app.ui.components.screen.staffDetail.StaffDetailContent
import com.melravel.app.ui.components.screen.web.WebContent
import com.melravel.libs.ui.navigation.utils.ChildSlot

/**
 * 즐겨찾기 탭 화면 컴포저블입니다.
 * <p>
 * 모달 슬롯과 화면 스택을 렌더링합니다.
 * 현재 활성화된 화면의 설정 클래스 이름으로 공유 전환 사용 여부를 결정합니다.
 * </p>
 */
@Composable
fun FavoriteTabContent(
    component: FavoriteTabComponent.Base
) {
    // subscribeAsState causes recomposition on every stack change, and value is the current
    // snapshot.
    val childStack = component.stack.subscribeAsState().value
    val currentChild = childStack.active

    // The name comes from the active configuration's class, and simpleName is nullable, for
    // example for anonymous classes.
    val sharedTransitionEnabled = rememberSharedTransitionEnabled(
        currentScreenName = currentChild.configuration::class.simpleName
    )

    ChildSlot(
        slot = component.modalSlot,
    ) {
        // Each modal child variant is passed its own component.
        when (val instance = it.instance) {
            is FavoriteTabChild.Modal.Error -> ErrorContent(instance.component)
            is FavoriteTabChild.Modal.RequireLogin -> RequireLoginModal(instance.component)
        }
    }

    // The snapshot and the observable stack are both passed, so the transition flag matches the
    // rendered stack.
    SharedTransitionPreviewStack(
        stackValue = childStack,
        stack = component.stack,
        animation = component.stackTransition,
        isSharedTransitionEnabled = sharedTransitionEnabled
    ) { child ->
        favoriteStackContent(child)
    }
}
