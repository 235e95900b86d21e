/*
 * Builds the sheet's modal children from their configs and routes error-modal events back to the
 * sheet's callbacks. typedFactory maps each Modal config to a child. For an Error config,
 * errorComponent creates a DefaultErrorComponent that carries the config's title, message and
 * type. The Close and SignOut events that component emits call onClose and onSignOut.
 */
package com.melravel.app.ui.components.sheet.prefecturesSheet

import com.arkivanov.decompose.ComponentContext
import com.melravel.app.ui.components.modal.error.DefaultErrorComponent
import com.melravel.app.ui.components.modal.error.ErrorComponent
import com.melravel.app.ui.components.modal.error.ErrorComponentEvent
import com.melravel.app.ui.components.sheet.prefecturesSheet.PrefecturesSheetConfig.Modal
import com.melravel.libs.ui.navigation.guard.TcGuardModalSubComponent

/**
 * - 바텀 시트 (Bottom Sheet) 내의 모달 서브 컴포넌트: 모달(오류 등) 띄우기
 * - 시스템 이벤트 처리
 */
internal class DefaultModalSubComponent(
    private val onSignOut: () -> Unit,
    private val onClose: () -> Unit,
) : TcGuardModalSubComponent<Modal, PrefecturesSheetChild.Modal> {

    /**
     * The context passed in here becomes the context of the created child component.
     */
    override fun typedFactory(config: Modal, context: ComponentContext): PrefecturesSheetChild.Modal = when (config) {
        /** 오류 모달 구현 */
        is Modal.Error -> PrefecturesSheetChild.Modal.Error(
            errorComponent(context, config)
        )
    }

    private fun errorComponent(context: ComponentContext, config: Modal.Error): ErrorComponent {
        // Events other than Close and SignOut are ignored, so only those two reach the sheet's
        // callbacks.
        return DefaultErrorComponent(
            context = context,
            title = config.title,
            message = config.message,
            type = config.type,
            onEmit = { event ->
                when (event) {
                    is ErrorComponentEvent.System.Close -> onClose()
                    is ErrorComponentEvent.System.SignOut -> onSignOut()
                    else -> {}
                }
            },
        )
    }

}
