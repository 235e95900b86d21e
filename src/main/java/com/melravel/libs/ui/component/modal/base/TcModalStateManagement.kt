package com.melravel.libs.ui.component.modal.base

import androidx.compose.runtime.Stable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf

@Stable
class TcModalStateManagement internal constructor(
    private val onCancel: (TcModalConfig) -> Unit,
) {
    
    private val stateHolder = mutableStateOf<TcModalState>(TcModalState.Idle)
    
    private fun setState(state: TcModalState) {
        stateHolder.value = state
    }
    
    internal val state: TcModalState
        get() = stateHolder.value
    
    internal fun onShown() {
        val state = this.state
        
        // Only Showing advances to Show; any other state is left unchanged.
        setState(
            when (state) {
                // Show로 상태 변경
                is TcModalState.Stable.Showing -> TcModalState.Stable.Show(config = state.config)
                
                // 기타 상태. 모달이 show 상태가 아닌 상황은 발생하지 않음
                is TcModalState.Idle,
                is TcModalState.Stable.Show,
                is TcModalState.Stable.Hiding,
                is TcModalState.Stable.Canceling,
                -> state
            },
        )
    }
    
    internal fun onHided() {
        var state = this.state
        
        // 다음 상태의 모달이 있다면
        if (state is TcModalState.Stable.Canceling) {
            val prevState = state
            // The replaced modal is cancelled only after its hide finishes, then the queued one
            // starts showing.
            onCancel(prevState.config)
            state = TcModalState.Stable.Showing(prevState.nextConfig)
        } else if (state is TcModalState.Stable.Hiding) {
            state = state.nextConfig?.let { config ->
                TcModalState.Stable.Showing(config)
            } ?: TcModalState.Idle
        }
        
        setState(state)
    }
    
    // show request
    
    private fun showRequest(config: TcModalConfig) {
        val prevState = state
        
        val newState = when (prevState) {
            // Idle 상태의 경우 -> Showing 상태로 변경
            is TcModalState.Idle -> TcModalState.Stable.Showing(config)
            
            // 모달이 Visible 또는 visible로 transitioning 중인 경우
            is TcModalState.Stable.Show,
            is TcModalState.Stable.Showing,
            -> {
                // Safe cast: only Show or Showing reach this branch.
                val currentState = prevState as TcModalState.Stable
                
                // 새롭게 들어온 modal <= 이전 modal(current)의 경우
                if (config.isPreferred(currentState.config)) {
                    // modal을 대기시키고, 이전 modal은 visible -> hiding으로 transitioning합니다.
                    TcModalState.Stable.Canceling(currentState.config, nextConfig = config)
                } else {
                    // 새로운 modal은 표시하지 않고 onCancel 액션을 실행합니다.
                    onCancel(config)
                    // A rejected request always gets onCancel, so every config ends up either
                    // shown or cancelled.
                    currentState
                }
            }
            
            // 모달이 invisible로 transitioning 중인 경우
            is TcModalState.Stable.Hiding -> {
                val mixedState = prevState.nextConfig?.let { currentConfig ->
                    // 새롭게 들어온 modal <= 대기중인 modal의 경우
                    if (config.isPreferred(currentConfig)) {
                        // 대기 중인 modal을 차단하고, 새로운 modal을 대기 상태로 변경
                        onCancel(currentConfig)
                        // The new config replaces the queued one, whose onCancel runs now.
                        prevState.copy(nextConfig = config)
                    } else {
                        // 새로운 modal은 표시하지 않고 onCancel 액션을 실행합니다.
                        onCancel(config)
                        prevState
                    }
                }
                
                // With nothing queued, the new config is queued without a preference check.
                mixedState ?: prevState.copy(nextConfig = config)
            }
            
            // 다음 modal이 대기 중인 경우
            is TcModalState.Stable.Canceling -> {
                // Only the queued config is compared; the outgoing modal is already being
                // replaced.
                val currentState = prevState
                
                // 새롭게 들어온 modal <= 대기중인 modal의 경우
                if (config.isPreferred(currentState.nextConfig)) {
                    // 대기 중인 modal을 차단하고 새로운 modal 상태로 대기상태를 변경
                    onCancel(currentState.nextConfig)
                    currentState.copy(nextConfig = config)
                } else {
                    // 새로운 modal은 표시하지 않고 onCancel 액션을 실행합니다.
                    onCancel(config)
                    currentState
                }
            }
        }
        
        setState(newState)
    }
    
    private fun hideRequest(key: String?) {
        var state = this.state
        
        // 모달이 Visible 또는 visible로 transitioning 중인 경우
        if (state is TcModalState.Stable.Show || state is TcModalState.Stable.Showing) {
            // A hide takes effect only when its key equals the current config's key, so a null key
            // matches only a null-keyed config. During Hiding or Canceling, hide requests are
            // ignored.
            state = (state as TcModalState.Stable).let { curState ->
                if (key == curState.config.key) {
                    TcModalState.Stable.Hiding(config = curState.config)
                } else {
                    curState
                }
            }
        }
        
        setState(state)
    }
    
    /**
     * The block reads no snapshot state, so it is computed once and the same action object is
     * always returned.
     */
    internal val action by derivedStateOf {
        object : TcModalAction {
            override fun show(config: TcModalConfig) {
                showRequest(config)
            }
            
            override fun hide(key: String?) {
                hideRequest(key = key)
            }
        }
    }
}
