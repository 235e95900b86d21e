package com.melravel.libs.ui.component.loading.base

import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf

// 로딩의 상태를 관리하는 클래스
class TcLoadingStateManagement internal constructor() {

    // 로딩의 상태를 유지하는 state 홀더
    private val stateHolder = mutableStateOf<TcLoadingState>(TcLoadingState.Idle)

    // 로딩 상태를 설정하는 메서드
    private fun setState(state: TcLoadingState) {
        stateHolder.value = state
    }

    // 로딩의 state를 반환하는 변수
    internal val state get() = stateHolder.value

    // 로딩 상태 제어를 위한 action 홀더
    private val actionHolder by derivedStateOf {
        object : TcLoadingAction {
            override fun show() {
                showRequest()
            }

            override fun hide() {
                hideRequest()
            }
        }
    }

    // 로딩 상태 제어를 위한 action
    internal val action get() = actionHolder

    internal fun onShown() {
        // Only a pending Showing settles; a hide requested before the show finished stays Hiding.
        if (state != TcLoadingState.Showing)
            return
        setState(TcLoadingState.Show)
    }

    internal fun onHided() {
        if (state != TcLoadingState.Hiding)
            return
        setState(TcLoadingState.Idle)
    }

    /**
     * From Idle, Showing or Hiding, the state moves to Showing; a settled Show is left alone.
     */
    private fun showRequest() {
        if (state == TcLoadingState.Show)
            return
        setState(TcLoadingState.Showing)
    }

    /**
     * Any non-Idle state, including Showing, moves to Hiding, so hide can interrupt a show.
     */
    private fun hideRequest() {
        if (state == TcLoadingState.Idle)
            return
        setState(TcLoadingState.Hiding)
    }
}
