package com.melravel.app.ui.components.tab.home

import com.arkivanov.decompose.ComponentContext
import com.melravel.app.ui.components.modal.cvAction.requireLogin.DefaultRequireLoginModal
import com.melravel.app.ui.components.modal.cvAction.requireLogin.RequireLoginModalComponent
import com.melravel.app.ui.components.modal.cvAction.requireLogin.RequireLoginModalEvent
import com.melravel.app.ui.components.modal.error.DefaultErrorComponent
import com.melravel.app.ui.components.modal.error.ErrorComponent
import com.melravel.app.ui.components.modal.error.ErrorComponentEvent
import com.melravel.libs.ui.navigation.guard.TcGuardModalSubComponent

/**
 * 기본적으로 [HomeTabConfig.Modal] 타입에 대응하는 모달 [HomeTabChild.Modal]을 생성하는 클래스
 *
 * 이 클래스는 [HomeTabConfig.Modal] 설정을 받아 해당 타입에 맞는 적절한
 * 자식 모달 컴포넌트 [HomeTabChild.Modal]의 구체적인 인스턴스를 생성하는 역할을 한다.
 *
 * 해당 클래스는 콜백 방식을 사용해 모달을 닫고 , 로그인 요청을 처리한다.
 *
 * @property onClose 특정 모달 타입 안에서 닫기 이벤트가 발생했을때 호출 됨
 * @property onSavePendingConfigAfterLogin 로그인 후 이동할 대상이 있다면 그 대상을 저장할 함수
 * @property onLogin 로그인 화면을 띄우고자 하는 시점에 호출
 */
internal class DefaultModalSubComponent(
    private val onClose: () -> Unit,
    private val onSavePendingConfigAfterLogin: (stackChild: HomeTabConfig.Stack) -> Unit,
    private val onLogin: () -> Unit
) : TcGuardModalSubComponent<HomeTabConfig.Modal, HomeTabChild.Modal> {

    /**
     * [HomeTabConfig.Modal] 타입에 따라 적절한 [HomeTabChild.Modal] 을 생성한다
     */
    override fun typedFactory(
        config: HomeTabConfig.Modal,
        context: ComponentContext
    ): HomeTabChild.Modal {
        // The config type is sealed, so this `when` has no else branch, and a new modal config
        // will not compile until it gets its own branch here.
        return when (config) {
            is HomeTabConfig.Modal.Error -> {
                HomeTabChild.Modal.Error(
                    component = errorComponent(
                        context = context,
                        config = config
                    )
                )
            }

            is HomeTabConfig.Modal.RequireLogin -> {
                HomeTabChild.Modal.RequireLogin(
                    component = requireLoginModalComponent(
                        context = context,
                        config = config
                    )
                )
            }
        }
    }

    private fun errorComponent(
        context: ComponentContext,
        config: HomeTabConfig.Modal.Error
    ): ErrorComponent {
        // The only event handled is Close, and it just dismisses the modal through onClose.
        return DefaultErrorComponent(
            context = context,
            title = config.title,
            message = config.message,
            type = config.type,
            onEmit = { event ->
                when (event) {
                    is ErrorComponentEvent.System.Close -> {
                        onClose()
                    }
                }
            }
        )
    }

    private fun requireLoginModalComponent(
        context: ComponentContext,
        config: HomeTabConfig.Modal.RequireLogin
    ): RequireLoginModalComponent {
        // Cancel only closes the modal. The login choice also stores the pending destination and
        // then opens login.
        return DefaultRequireLoginModal(
            context = context,
            onEmit = { event ->
                when (event) {
                    is RequireLoginModalEvent.Cancel -> onClose()
                    is RequireLoginModalEvent.LoginOrMemberRegistration -> {
                        // Copying the property into a local value lets it be smart-cast to
                        // non-null below.
                        val destinationAfterLogin = config.destinationAfterLogin
                        // With no destination, nothing is saved, but the modal still closes and
                        // login still opens.
                        if (null != destinationAfterLogin) {
                            // The destination is saved before login is requested, so it is already
                            // stored when the login screen is shown.
                            onSavePendingConfigAfterLogin(destinationAfterLogin)
                        }
                        // The modal is dismissed first, and only then is login requested.
                        onClose()
                        onLogin()
                    }
                }
            }
        )
    }
}
