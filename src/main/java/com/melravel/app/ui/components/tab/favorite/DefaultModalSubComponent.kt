/*
 * Builds the two modal children of the favorite tab's slot and routes their events back to the tab
 * through three callbacks. factory only delegates to the interface's default, and typedFactory
 * picks the child by config type. The error modal closes on its Close event. The login modal
 * closes on cancel. On login it saves the destination, closes, and then asks for login.
 * DefaultFavoriteTabComponent reopens the saved destination on its next resume.
 */
package com.melravel.app.ui.components.tab.favorite

import com.arkivanov.decompose.ComponentContext
import com.melravel.app.ui.components.modal.cvAction.requireLogin.DefaultRequireLoginModal
import com.melravel.app.ui.components.modal.cvAction.requireLogin.RequireLoginModalComponent
import com.melravel.app.ui.components.modal.cvAction.requireLogin.RequireLoginModalEvent
import com.melravel.app.ui.components.modal.error.DefaultErrorComponent
import com.melravel.app.ui.components.modal.error.ErrorComponent
import com.melravel.app.ui.components.modal.error.ErrorComponentEvent
import com.melravel.libs.ui.navigation.guard.TcGuardConfig
import com.melravel.libs.ui.navigation.guard.TcGuardModalSubComponent

// 모달 관련 factory 를 가진 클래스
// 각각의 modal 생성을 위한 구현체 포함
internal class DefaultModalSubComponent(
    private val onClose: () -> Unit,
    private val onSavePendingConfigAfterLogin: (FavoriteTabConfig.Stack) -> Unit,
    private val onLogin: () -> Unit
) : TcGuardModalSubComponent<FavoriteTabConfig.Modal, FavoriteTabChild.Modal> {

    override fun factory(
        config: TcGuardConfig,
        context: ComponentContext
    ): FavoriteTabChild.Modal {
        return super.factory(config, context)
    }

    override fun typedFactory(
        config: FavoriteTabConfig.Modal,
        context: ComponentContext
    ): FavoriteTabChild.Modal {
        // One branch per FavoriteTabConfig.Modal subtype, matching the two cases that
        // favoriteModalContent draws.
        return when (config) {
            is FavoriteTabConfig.Modal.Error -> FavoriteTabChild.Modal.Error(
                errorComponent(
                    context,
                    config
                )
            )

            is FavoriteTabConfig.Modal.RequireLogin -> {
                FavoriteTabChild.Modal.RequireLogin(
                    requireLoginModalComponent(context, config)
                )
            }
        }
    }

    private fun errorComponent(
        context: ComponentContext,
        config: FavoriteTabConfig.Modal.Error
    ): ErrorComponent {
        // Title, message and type are copied from the config.
        return DefaultErrorComponent(
            context = context,
            title = config.title,
            message = config.message,
            type = config.type
        ) {
            // Only Close is handled; every other error event is ignored.
            when (it) {
                is ErrorComponentEvent.System.Close -> {
                    onClose()
                }

                else -> {}
            }
        }
    }

    private fun requireLoginModalComponent(
        context: ComponentContext,
        config: FavoriteTabConfig.Modal.RequireLogin
    ): RequireLoginModalComponent {
        val component = DefaultRequireLoginModal(context) { event ->
            when (event) {
                // 1. 캔슬 이벤트 핸들링
                is RequireLoginModalEvent.Cancel -> {
                    onClose()
                }

                // 2. 이벤트 핸들링 : 로그인 또는 회원가입
                is RequireLoginModalEvent.LoginOrMemberRegistration -> {
                    // 로그인 후 원래 띄우려 했었던 스택
                    config.destinationAfterLogin?.let { stack ->
                        onSavePendingConfigAfterLogin(stack)
                    }
                    onClose()
                    onLogin()
                }
            }
        }
        return component
    }
}
