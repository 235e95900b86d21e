package com.melravel.app.ui.components.modal.guestWarningConfirm

import com.melravel.libs.ui.navigation.base.TcComponent

/**
 * Modal 요소 UI 동작 관련 Component Interface 입니다
 */
interface GuestWarningConfirmComponent : TcComponent {
    /**
     * 처리내용: Close 버튼 클릭 시 호출
     */
    fun onCloseClicked()

    /**
     * 処理内容  : '예' 버튼 클릭 시 호출
     */
    fun onYesClicked()

    /**
     * 処理内容  : '아니요' 버튼 클릭 시 호출
     */
    fun onNoClicked()
}
