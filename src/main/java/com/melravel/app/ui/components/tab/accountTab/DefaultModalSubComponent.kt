/*
 * Turns each AccountTab modal config into a child that wraps a concrete modal component, and wires
 * that component's events to callbacks the parent passes in. The class keeps no state of its own.
 * typedFactory picks a builder by config subtype, and each private builder turns modal events into
 * calls to onClose, onLogin, onSetting, onSignOut or the stamp callbacks. Showing and dismissing
 * slots is left to the parent, which this class only notifies through those callbacks. FilledHours
 * and EditProfileInfo configs throw an IllegalStateException instead of producing a child.
 */
package com.melravel.app.ui.components.tab.accountTab

import com.arkivanov.decompose.ComponentContext
import com.melravel.app.ui.components.modal.cvAction.requireLogin.DefaultRequireLoginModal
import com.melravel.app.ui.components.modal.cvAction.requireLogin.RequireLoginModalComponent
import com.melravel.app.ui.components.modal.cvAction.requireLogin.RequireLoginModalEvent
import com.melravel.app.ui.components.modal.error.DefaultErrorComponent
import com.melravel.app.ui.components.modal.error.ErrorComponent
import com.melravel.app.ui.components.modal.error.ErrorComponentEvent
import com.melravel.app.ui.components.modal.stampImprintAnimation.DefaultStampImprintAnimationComponent
import com.melravel.app.ui.components.modal.stampImprintAnimation.StampImprintAnimationComponent
import com.melravel.app.ui.components.modal.stampImprintAnimation.StampImprintAnimationComponentEvent
import com.melravel.app.ui.components.modal.stampImprintCompleted.DefaultStampImprintCompletedComponent
import com.melravel.app.ui.components.modal.stampImprintCompleted.StampImprintCompletedComponent
import com.melravel.app.ui.components.modal.stampTargetShops.DefaultStampTargetShopsModalComponent
import com.melravel.app.ui.components.modal.stampTargetShops.StampTargetShopsModalComponent
import com.melravel.app.util.openSettings.SettingType
import com.melravel.libs.ui.navigation.guard.TcGuardModalSubComponent

/**
 * AccountTab의 Modal 슬롯 서브 컴포넌트
 *
 * [TcGuardModalSubComponent]를 직접 상속한다.
 */
internal class DefaultModalSubComponent(

    // 부모로부터 주입받은 콜백 함수들
    private val onSignOut: () -> Unit,
    private val onSetting: (SettingType) -> Unit,
    private val onLogin: () -> Unit,
    private val onSavePendingConfigAfterLogin: (config: AccountTabConfig.Stack) -> Unit,

    // 도장 찍기 관련 콜백
    private val onStampImprintAnimationFinished: (isCompleted: Boolean) -> Unit,
    private val onStampImprintCompletedClosed: () -> Unit,
    private val onStampImprintCompletedConfirmed: () -> Unit,

    private val onClose: () -> Unit

) : TcGuardModalSubComponent<AccountTabConfig.Modal, AccountTabChild.Modal> {

    /**
     * Builds exactly one child for the given config and passes the given context straight to the
     * new component, so no component is reused across calls.
     */
    override fun typedFactory(
        config: AccountTabConfig.Modal,
        context: ComponentContext
    ): AccountTabChild.Modal {
        // The when is used as an expression with no else branch, so it must cover every Modal
        // subtype. Adding a new subtype without a branch here fails to compile rather than failing
        // at runtime.
        return when (config) {
            // 로그인 필요 모달
            is AccountTabConfig.Modal.RequireLogin -> {
                // This branch passes the whole config because the builder needs
                // destinationAfterLogin when the user chooses to log in.
                AccountTabChild.Modal.RequireLogin(
                    component = requireLoginModalComponent(context = context, config = config)
                )
            }

            // 일반적인 에러 모달
            is AccountTabConfig.Modal.Error -> {
                // The error component takes title, message and type from the config. The config is
                // also needed here so these values reach the component.
                AccountTabChild.Modal.Error(
                    component = errorComponent(context = context, config = config)
                )
            }

            // 도장찍기 애니메이션
            is AccountTabConfig.Modal.StampImprintAnimation -> {
                // The animation config carries isCompleted, which is captured at creation and
                // reported back when the animation ends.
                AccountTabChild.Modal.StampImprintAnimation(
                    component = stampImprintAnimationComponent(context = context, config = config)
                )
            }

            // 도장찍기 달성 모달
            is AccountTabConfig.Modal.StampImprintCompleted -> {
                // Unlike the other branches, no config is passed, since the completed modal is
                // built from the context and callbacks alone.
                AccountTabChild.Modal.StampImprintCompleted(
                    component = stampImprintCompletedComponent(context = context)
                )
            }

            // 스탬프 대상 매장 리스트 모달
            is AccountTabConfig.Modal.StampTargetShops -> {
                // Title and brandShops are copied from the config. Closing this modal routes to
                // the shared onClose.
                AccountTabChild.Modal.StampTargetShops(
                    component = stampTargetShopsModalComponent(
                        context = context,
                        config = config
                    )
                )
            }
            is AccountTabConfig.Modal.FilledHours, is AccountTabConfig.Modal.EditProfileInfo -> error("${config::class.simpleName} has no modal in this app")
        }
    }

    /**
     * 로그인 필요 모달 서브 컴포넌트 생성
     * @param context ComponentContext
     * @param config AccountTabConfig.Modal.RequireLogin
     * @return RequireLoginModalComponent
     */
    private fun requireLoginModalComponent(
        context: ComponentContext,
        config: AccountTabConfig.Modal.RequireLogin
    ): RequireLoginModalComponent {
        // Cancel only dismisses the modal. LoginOrMemberRegistration may also store a destination
        // before dismissing and starting login.
        return DefaultRequireLoginModal(
            context = context,
            onEmit = { event ->
                when (event) {
                    // 로그인 필요 모달 - 취소
                    is RequireLoginModalEvent.Cancel -> {
                        // Cancel does not touch any pending destination, so nothing is saved when
                        // the user backs out.
                        onClose()
                    }
                    // 로그인 필요 모달 - 로그인 또는 회원가입
                    is RequireLoginModalEvent.LoginOrMemberRegistration -> {

                        // 만약 destinationAfterLogin 가 있다면 pendingConfig에 저장
                        config.destinationAfterLogin?.let { pendingConfig ->
                            onSavePendingConfigAfterLogin(pendingConfig)
                        }
                        // The pending destination is saved before this call, so it is already
                        // stored when onLogin runs. If destinationAfterLogin is null, only onClose
                        // and then onLogin run.
                        onClose()
                        // onLogin is called after onClose, so the login request is made once this
                        // modal has already been asked to close.
                        onLogin()
                    }
                }
            }
        )
    }

    /**
     * 일반적인 에러 모달 서브 컴포넌트 생성
     *
     * @param context ComponentContext
     * @param config AccountTabConfig.Modal.Error
     * @return ErrorComponent
     */
    private fun errorComponent(
        context: ComponentContext,
        config: AccountTabConfig.Modal.Error,
    ): ErrorComponent {
        // Back and Close both map to onClose. Setting opens settings and then closes. SignOut
        // calls only onSignOut and not onClose.
        return DefaultErrorComponent(
            context = context,
            title = config.title,
            message = config.message,
            type = config.type,
            onEmit = { event ->
                when (event) {
                    is ErrorComponentEvent.System.Back -> onClose()
                    is ErrorComponentEvent.System.Close -> onClose()
                    is ErrorComponentEvent.System.Setting -> {
                        // The setting type comes from the event, not the config, so the modal
                        // decides which settings screen is requested.
                        onSetting(event.type)
                        // Closing comes after the settings request, so the modal is dismissed only
                        // once onSetting has been called.
                        onClose()
                    }

                    is ErrorComponentEvent.System.SignOut -> onSignOut()
                }
            }
        )

    }

    /**
     * 도장찍기 애니메이션 서브 컴포넌트 생성
     * @param context ComponentContext
     * @param config AccountTabConfig.Modal.StampImprintAnimation
     * @return StampImprintAnimationComponent
     */
    private fun stampImprintAnimationComponent(
        context: ComponentContext,
        config: AccountTabConfig.Modal.StampImprintAnimation
    ): StampImprintAnimationComponent {
        // isCompleted is read once from the config, and the same value is given to the component
        // and echoed in the finish callback.
        return DefaultStampImprintAnimationComponent(
            context = context,
            isCompleted = config.isCompleted,
            onEmit = { event ->
                when (event) {
                    // Reports config.isCompleted to the parent, which decides what follows. For
                    // example, a config with isCompleted = true delivers true to
                    // onStampImprintAnimationFinished.
                    StampImprintAnimationComponentEvent.System.FinishAnimation -> {
                        // 바로 StampImprintCompleted 를 직접 표출하지말고
                        // 부모에게 콜백을 넘겨서 처리하도록 한다.
                        onStampImprintAnimationFinished(config.isCompleted)
                    }
                }
            }
        )
    }

    /**
     * 도장찍기 달성 모달 서브 컴포넌트 생성
     * @param context ComponentContext
     * @return StampImprintCompletedComponent
     */
    private fun stampImprintCompletedComponent(
        context: ComponentContext,
    ): StampImprintCompletedComponent {
        // Close and confirm go to two separate parent callbacks rather than the shared onClose, so
        // the parent can handle each action differently.
        return DefaultStampImprintCompletedComponent(
            context = context,
            onClose = {
                onStampImprintCompletedClosed()
            },
            onConfirm = {
                onStampImprintCompletedConfirmed()
            }
        )
    }

    /**
     * 스탬프 대상 매장 리스트 모달 서브 컴포넌트 생성
     * @param context ComponentContext
     * @param config AccountTabConfig.Modal.StampTargetShops
     * @return StampTargetShopsModalComponent
     */
    private fun stampTargetShopsModalComponent(
        context: ComponentContext,
        config: AccountTabConfig.Modal.StampTargetShops,
    ): StampTargetShopsModalComponent {
        // This component reports only a close action, which reuses the shared onClose like Cancel
        // in the login modal.
        return DefaultStampTargetShopsModalComponent(
            context = context,
            title = config.title,
            brandShops = config.brandShops,
            onClose = {
                onClose()
            }
        )
    }

}
