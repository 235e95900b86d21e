package com.melravel.libs.ui.component.modal.base

/**
 * show takes the whole config, while hide selects a modal by key.
 */
interface TcModalAction {

    // 모달을 출력하는 메서드
    fun show(config: TcModalConfig)

    // 모달을 숨기는 메서드
    fun hide(key : String?)
}
