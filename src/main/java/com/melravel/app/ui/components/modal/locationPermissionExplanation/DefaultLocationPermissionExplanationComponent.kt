/*
 * Maps the location-permission explanation modal's shown, close and link actions to System events
 * and passes each one to the parent's onEmit callback.
 */
package com.melravel.app.ui.components.modal.locationPermissionExplanation

import com.arkivanov.decompose.ComponentContext
import com.melravel.libs.ui.constants.TcLinkType

/**
 * 위치정보 설명 모달을 담당하는 컴포넌트 기본 구현입니다.
 *
 * @property onEmit : 이벤트 발행을 위한 람다 함수입니다.
 */
internal class DefaultLocationPermissionExplanationComponent(
    context: ComponentContext,
    private val onEmit: (event: LocationPermissionExplanationComponentEvent) -> Unit,
) : LocationPermissionExplanationComponent, ComponentContext by context {

    override fun onShown() {
        onEmit(LocationPermissionExplanationComponentEvent.System.Shown)
    }

    override fun onCloseClicked() {
        // A close tap is emitted as Next; LocationPermissionExplanationComponentEvent has no
        // separate close event.
        onEmit(LocationPermissionExplanationComponentEvent.System.Next)
    }

    override fun onLinkClicked(linkType: TcLinkType) {
        onEmit(LocationPermissionExplanationComponentEvent.System.Link(linkType))
    }
}
