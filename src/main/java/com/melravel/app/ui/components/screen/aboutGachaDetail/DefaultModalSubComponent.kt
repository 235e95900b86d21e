package com.melravel.app.ui.components.screen.aboutGachaDetail

import com.arkivanov.decompose.ComponentContext
import com.melravel.app.ui.components.modal.error.DefaultErrorComponent
import com.melravel.app.ui.components.modal.error.ErrorComponent
import com.melravel.app.ui.components.modal.error.ErrorComponentEvent
import com.melravel.app.util.openSettings.SettingType
import com.melravel.libs.ui.navigation.guard.TcGuardModalSubComponent

/**
 * [DefaultModalSubComponent] 클래스는 `TcGuardModalSubComponent`를 구현하여
 * 가챠 상세 화면에서 에러 모달의 생성과 처리를 담당합니다.
 *
 * 이 컴포넌트는 에러 상태와 관련된 [ErrorComponent]를 관리하며,
 * 에러 고유의 동작을 위해 [DefaultErrorComponent]을 활용합니다.
 *
 * ## 주요 기능
 * - 에러 모달(`ErrorComponent`) 생성.
 * - 에러 모달에서 발생하는 사용자 이벤트 처리.
 * - 로그아웃, 화면 관리와 관련된 이벤트를 해당 콜백으로 전달.
 *
 */
internal class DefaultModalSubComponent(
    private val onSignOut: () -> Unit,
    private val onSetting: (SettingType) -> Unit,
    private val onClose: () -> Unit,
    private val onBack: () -> Unit,
) : TcGuardModalSubComponent<AboutGachaDetailConfig.Modal, AboutGachaDetailChild.Modal> {

    /**
     * 지정된 구성을 기반으로 [ErrorComponent] 모달 하위 컴포넌트를 생성합니다.
     *
     * 현재는 에러 모달(`Error`) 컴포넌트를 처리하며,
     * 모달의 종류에 따라 적절한 컴포넌트가 생성됩니다.
     * 지원되지 않는 모달 유형이 전달될 경우 예외가 발생합니다.
     *
     * ### 사용 예:
     * ```kotlin
     * val modalSubComponent = DefaultModalSubComponent(...)
     * val errorComponent = modalSubComponent.typedFactory(modalConfig, componentContext)
     * ```
     *
     * @param config 모달의 설정 정보를 담은 [AboutGachaDetailConfig.Modal] 객체.
     *               모달의 유형(`Error`) 및 관련 데이터를 포함합니다.
     * @param context 컴포넌트를 생성하기 위한 [ComponentContext] 객체.
     *                주로 부모 컴포넌트의 컨텍스트를 전달하며 컴포넌트의 생명주기를 지원합니다.
     *
     * @return 생성된 [AboutGachaDetailChild.Modal] 형태의 모달 하위 컴포넌트 반환.
     *         현재는 [AboutGachaDetailChild.Modal.Error]만 지원.
     *
     * @throws NoWhenBranchMatchedException 지원되지 않는 모달 유형이 전달된 경우 발생.
     *
     */
    override fun typedFactory(
        config: AboutGachaDetailConfig.Modal,
        context: ComponentContext,
    ): AboutGachaDetailChild.Modal {
        // This when is an expression with no else branch, so it must cover every Modal config.
        // Adding a config type means adding its child here, or the code will not compile.
        return when (config) {
            is AboutGachaDetailConfig.Modal.Error -> AboutGachaDetailChild.Modal.Error(
                errorComponent(context, config)
            )
        }
    }

    /**
     * 지정된 구성을 기반으로 [ErrorComponent]를 생성하고 관리합니다.
     *
     * 이 함수는 컴포넌트 생명주기를 [ComponentContext]를 통해 관리하며,
     * [ErrorComponent]의 생성 및 이벤트 핸들링을 수행합니다.
     *
     * [ErrorComponent]에서 발생하는 이벤트를 전달받으면, 그에 따른 동작
     * (예: 화면 닫기, 로그아웃)을 실행합니다.
     *
     * ### 사용 예:
     * ```kotlin
     * val errorComponent = errorComponent(componentContext, errorConfig)
     * ```
     *
     * @param context 컴포넌트의 생명주기를 관리하기 위한 [ComponentContext].
     * @param config 에러 모달 설정 객체. 에러의 제목(title), 메시지(message), 유형(type)을 포함.
     *
     * @return 생성된 [ErrorComponent] 객체.
     */
    private fun errorComponent(
        context: ComponentContext,
        config: AboutGachaDetailConfig.Modal.Error,
    ): ErrorComponent {
        // Title, message and type are forwarded from the config unchanged, so the modal shows
        // exactly what the config holds.
        return DefaultErrorComponent(
            context = context,
            title = config.title,
            message = config.message,
            type = config.type
        ) {
            // Each error event maps to exactly one constructor callback. Close, Back and SignOut
            // only call onClose, onBack and onSignOut, so the actual navigation is left to whoever
            // built this component.
            when (it) {
                is ErrorComponentEvent.System.Close -> onClose()
                is ErrorComponentEvent.System.Back -> onBack()
                is ErrorComponentEvent.System.SignOut -> onSignOut()
            }
        }
    }
}
