/*
 * Builds the sort sheet's modal children from their configs and maps what the error modal emits
 * onto the two callbacks its owner passes in. For an Error config, typedFactory creates a
 * DefaultErrorComponent from the config's title, message and type and wraps it in
 * SortSheetChild.Modal.Error. In that component's event lambda, a Close event calls onClose, a
 * SignOut event calls onSignOut, and every other event is ignored.
 */
package com.melravel.app.ui.components.sheet.staffSortSheet

import com.arkivanov.decompose.ComponentContext
import com.melravel.app.ui.components.modal.error.DefaultErrorComponent
import com.melravel.app.ui.components.modal.error.ErrorComponent
import com.melravel.app.ui.components.modal.error.ErrorComponentEvent
import com.melravel.libs.ui.navigation.guard.TcGuardModalSubComponent

/**
 * 시트 모달 위임 컴포넌트
 */
internal class DefaultModalSubComponent(
    private val onSignOut: () -> Unit,
    private val onClose: () -> Unit
) : TcGuardModalSubComponent<SortSheetConfig.Modal, SortSheetChild.Modal> {

    override fun typedFactory(
        config: SortSheetConfig.Modal,
        context: ComponentContext
    ): SortSheetChild.Modal {
        // No else branch is needed because Error is the only shown subtype of the sealed
        // SortSheetConfig.Modal, so any new config subtype must be given its own branch here.
        return when (config) {
            is SortSheetConfig.Modal.Error -> SortSheetChild.Modal.Error(
                component = errorComponent(
                    context = context,
                    config = config
                )
            )
        }
    }

    /**
     * 에러 컴포넌트
     * 액션 처리하는 곳에서 에러 모달 자식 컴포넌트가 발생시키는 [ErrorComponentEvent] 처리
     */
    private fun errorComponent(
        context: ComponentContext,
        config: SortSheetConfig.Modal.Error
    ): ErrorComponent =
        DefaultErrorComponent(
            context = context,
            title = config.title,
            message = config.message,
            type = config.type,
        ) { event ->
            when (event) {
                is ErrorComponentEvent.System.Close -> onClose()
                is ErrorComponentEvent.System.SignOut -> onSignOut()
                else -> Unit
            }
        }
}
