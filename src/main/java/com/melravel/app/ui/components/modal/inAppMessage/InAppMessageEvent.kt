/*
 * Events a single in-app message component sends up to its parent: a tapped link type, or close.
 */
package com.melravel.app.ui.components.modal.inAppMessage

import com.melravel.libs.ui.constants.TcLinkType
import com.melravel.libs.ui.navigation.base.TcComponentEvent

/**
 * 자식 객체으로부터 부모 객체에게 보내는 이벤트를 정의합니다.
 */
sealed interface InAppMessageEvent : TcComponentEvent {
    data class Link internal constructor(internal val type: TcLinkType) : InAppMessageEvent
    data object Close : InAppMessageEvent
}
