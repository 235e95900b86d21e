/*
 * Builds the modal children of the shop search flow. typedFactory maps a Modal config to a Modal
 * child; for Error it creates a DefaultErrorComponent from the config's title, message and type.
 * Events from that component are turned into the constructor callbacks, and every event handled
 * ends with onClose.
 */
package com.melravel.app.ui.components.flow.shopSearch

import com.arkivanov.decompose.ComponentContext
import com.melravel.app.ui.components.modal.error.DefaultErrorComponent
import com.melravel.app.ui.components.modal.error.ErrorComponent
import com.melravel.app.ui.components.modal.error.ErrorComponentEvent
import com.melravel.app.util.openSettings.SettingType
import com.melravel.libs.ui.navigation.guard.TcGuardModalSubComponent

/**
 * [DefaultModalSubComponent]
 *
 * ### 주요 역할
 * - Modal 관련 하위 컴포넌트를 실제로 생성하는 Default 구현체
 * - [TcGuardModalSubComponent]를 구현하여, Config → Child 매핑
 */
internal class DefaultModalSubComponent(
    // ## 콜백
    private val onClose: () -> Unit,
    private val onSignOut: () -> Unit,
    private val onSetting: (SettingType) -> Unit,
) : TcGuardModalSubComponent<ShopSearchFlowConfig.Modal, ShopSearchFlowChild.Modal> {

    /**
     * This when is an expression with no else branch, so every Modal config subtype needs a branch
     * here, and a new subtype will not compile until one is added.
     */
    override fun typedFactory(
        config: ShopSearchFlowConfig.Modal,
        context: ComponentContext
    ): ShopSearchFlowChild.Modal = when (config) {
        // 에러 모달
        is ShopSearchFlowConfig.Modal.Error -> ShopSearchFlowChild.Modal.Error(
            component = errorComponent(
                componentContext = context,
                config = config
            )
        )
    }

    // ErrorComponent 생성 팩토리 메서드 분리
    private fun errorComponent(
        componentContext: ComponentContext,
        config: ShopSearchFlowConfig.Modal.Error
    ): ErrorComponent = DefaultErrorComponent(
        context = componentContext,

        title = config.title,
        message = config.message,
        type = config.type,
        onEmit = { event ->
            when (event) {
                is ErrorComponentEvent.System.Close -> onClose()
                is ErrorComponentEvent.System.Back -> onClose()
                is ErrorComponentEvent.System.Setting -> {
                    // The setting action gets the event's SettingType before onClose runs.
                    onSetting(event.type)
                    onClose()
                }
                is ErrorComponentEvent.System.SignOut -> {
                    // Sign-out runs before onClose, in the same order as the Setting branch.
                    onSignOut()
                    onClose()
                }
            }
        }
    )
}
