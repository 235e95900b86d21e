package com.melravel.app.ui.components.modal.inAppMessage

import com.melravel.libs.notification.domain.entity.InAppMessage
import com.melravel.libs.ui.constants.TcLinkType
import com.melravel.libs.ui.navigation.base.TcComponent

/**
 * 모듈별 모달
 *
 * 인앱 메세지 하나를 담당하는 Children Component
 */
interface InAppMessageComponent : TcComponent {
    /**
     * The single message this child shows. Its body and position drive the modal.
     */
    val inAppMessage: InAppMessage

    fun onLinkClicked(linkType: TcLinkType)
    fun onCloseClicked()
}
