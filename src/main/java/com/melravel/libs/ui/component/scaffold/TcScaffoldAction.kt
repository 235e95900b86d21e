package com.melravel.libs.ui.component.scaffold

/**
 * 스캐폴드 요소 상태 제어를 위한 인터페이스
 */
interface TcScaffoldAction {

    fun init()

    /**
     * show and hide suspend, so they must be called from a coroutine.
     */
    suspend fun show()

    suspend fun hide()

    fun off()

    fun reset()

    // ---------- 추가 기능들 --------------
    fun headerOff()

    fun footerOff()

}
