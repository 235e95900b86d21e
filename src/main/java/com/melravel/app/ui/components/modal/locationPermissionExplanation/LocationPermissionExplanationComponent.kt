package com.melravel.app.ui.components.modal.locationPermissionExplanation

import com.melravel.libs.ui.constants.TcLinkType
import com.melravel.libs.ui.navigation.base.TcComponent

/**
 * 위치정보 설명 모달을 담당하는 컴포넌트입니다.
 */
interface LocationPermissionExplanationComponent : TcComponent {

    /**
     * 모달이 보여졌을 때 호출됩니다.
     */
    fun onShown()

    /**
     * 모달 닫기 버튼을 클릭했을 때 호출됩니다.
     */
    fun onCloseClicked()

    /**
     * 링크를 클릭했을 때 호출됩니다.
     *
     * @param linkType 클릭한 링크 유형
     */
    fun onLinkClicked(linkType: TcLinkType)
}
