/*
 * Builds the child components for the coupon screen's modal slot: typedFactory turns a modal
 * config into a child, and for an error config creates an error component from the config's title,
 * message and type. That component's events are routed back to the two callbacks given at
 * construction, so closing and signing out are handled by whoever owns this class.
 */
package com.melravel.app.ui.components.screen.coupons

import com.arkivanov.decompose.ComponentContext
import com.melravel.app.ui.components.modal.error.DefaultErrorComponent
import com.melravel.app.ui.components.modal.error.ErrorComponent
import com.melravel.app.ui.components.modal.error.ErrorComponentEvent
import com.melravel.libs.ui.navigation.guard.TcGuardModalSubComponent

/**
 * path : com/melravel/app/ui/components/screen/coupons/DefaultModalSubComponent.kt
 *
 * purpose : 쿠폰 서비스 모달 화면 컴포넌트
 * */
internal class DefaultModalSubComponent(
    private val onSignOut: () -> Unit,
    private val onClose: () -> Unit,
) : TcGuardModalSubComponent<CouponsConfig.Modal, CouponsChild.Modal> {

    override fun typedFactory(
        config: CouponsConfig.Modal,
        context: ComponentContext
    ): CouponsChild.Modal {
        // This when has no else branch, so it compiles only while Error covers every
        // CouponsConfig.Modal case; any new modal config needs a branch here.
        return when (config) {
            // 에러 상태 모달
            is CouponsConfig.Modal.Error -> {
                CouponsChild.Modal.Error(
                    component = errorComponent(
                        context = context,
                        config = config,
                    )
                )
            }
        }
    }

    /**
     * 에러 모달 컴포넌트 생성 빌더
     */
    private fun errorComponent(
        context: ComponentContext,
        config: CouponsConfig.Modal.Error,
    ): ErrorComponent {
        // The context passed in belongs to this modal child, so the error component lives only as
        // long as the slot child.
        return DefaultErrorComponent(
            context = context,
            title = config.title,
            message = config.message,
            type = config.type,
            onEmit = {
                when (it) {
                    // 다이얼로그 닫기 버튼 클릭 시
                    is ErrorComponentEvent.System.Close -> {
                        // Closing does not dismiss the modal here; the owner's callback decides
                        // how.
                        onClose()
                    }
                    // 로그아웃 이벤트 수신 시
                    is ErrorComponentEvent.System.SignOut -> {
                        // Sign-out is handed to the owner unchanged, with no dismissal step first.
                        onSignOut()
                    }
                }
            },
        )
    }
}
