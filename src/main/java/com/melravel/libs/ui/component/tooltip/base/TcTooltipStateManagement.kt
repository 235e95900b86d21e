/*
 * Runs the tooltip state machine. Show and hide requests arrive through action, while onShown and
 * onHided are meant to be called when an appear or disappear transition ends. Those calls move
 * Showing to Show, and move Hiding or Canceling to the queued config or to Idle. All state sits in
 * one Compose state holder, so anything reading state recomposes on each change. In most branches
 * where a config is refused or pushed out of the queue, that config is passed to onCancel.
 */
package com.melravel.libs.ui.component.tooltip.base

import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf

class TcTooltipStateManagement(
    private val onCancel: (TcTooltipConfig) -> Unit,
) {

    private val stateHolder = mutableStateOf<TcTooltipState>(TcTooltipState.Idle)

    internal val state: TcTooltipState
        get() = stateHolder.value

    /**
     * The block reads no snapshot state, so the same action object is returned on every access,
     * and its methods read the current state only when called.
     */
    internal val action: TcTooltipAction by derivedStateOf {
        object : TcTooltipAction {
            override fun show(config: TcTooltipConfig) {
                showRequest(config)
            }

            override fun hide(key: String?) {
                hideRequest(key)
            }
        }
    }

    private fun setState(state: TcTooltipState) {
        stateHolder.value = state
    }

    internal fun onShown() {
        val state = state

        // Only Showing moves forward; any other state is kept, so a late callback after a hide
        // request does not undo it.
        val showState = if (state is TcTooltipState.Stable.Showing) {
            TcTooltipState.Stable.Show(state.config)
        } else {
            state
        }

        setState(showState)
    }

    internal fun onHided() {
        val state = state
        val idleState: TcTooltipState

        // The config being replaced is reported only now that it has left the screen, then the
        // queued one starts. For example, Canceling(A, B) becomes Showing(B), and A goes to
        // onCancel.
        if (state is TcTooltipState.Stable.Canceling) {
            onCancel(state.config)
            idleState = TcTooltipState.Stable.Showing(state.nextConfig)
        } else if (state is TcTooltipState.Stable.Hiding) {
            val nextConfig = state.nextConfig
            idleState = if (nextConfig != null) {
                TcTooltipState.Stable.Showing(nextConfig)
            } else {
                TcTooltipState.Idle
            }
        } else {
            idleState = state
        }
        setState(idleState)
    }


    // show 이벤트 관련 메서드
    private fun showRequest(config: TcTooltipConfig) {
        val state = state

        val targetState: TcTooltipState.Stable

        when (state) {
            is TcTooltipState.Idle -> {
                targetState = TcTooltipState.Stable.Showing(config)
            }

            is TcTooltipState.Stable.Show, is TcTooltipState.Stable.Showing -> {
                // A preferred newcomer does not replace the visible config at once: the state
                // becomes Canceling so the current one can leave first. A config that is not
                // preferred goes to onCancel and the state stays.
                targetState = if (config.isPreferred(state.config)) {
                    TcTooltipState.Stable.Canceling(
                        config = state.config,
                        nextConfig = config,
                    )
                } else {
                    onCancel(config)
                    state
                }
            }

            is TcTooltipState.Stable.Hiding -> {
                // Only one config can wait in the queue: whichever wins isPreferred stays and the
                // other goes to onCancel. With an empty queue the new config is queued with no
                // cancel.
                targetState = state.nextConfig?.let { nextConfig ->
                    if (config.isPreferred(nextConfig)) {
                        onCancel(nextConfig)
                        state.copy(nextConfig = config)
                    } else {
                        onCancel(config)
                        state
                    }
                } ?: state.copy(nextConfig = config)
            }

            is TcTooltipState.Stable.Canceling -> {
                // The config now leaving is never compared; only the queued one competes with the
                // newcomer.
                targetState = if (config.isPreferred(state.nextConfig)) {
                    onCancel(state.nextConfig)
                    state.copy(nextConfig = config)
                } else {
                    onCancel(config)
                    state
                }
            }
        }

        setState(targetState)
    }


    // hide 이벤트 관련 메서드
    private fun hideRequest(key: String?) {
        var state = state
        // Only a shown or appearing tooltip whose key equals the given key is hidden. During Hiding
        // or Canceling, only a queued config whose key equals the given key is dropped.
        if (state is TcTooltipState.Stable.Show || state is TcTooltipState.Stable.Showing) {
            state as TcTooltipState.Stable

            // A null key matches only a config whose key is also null.
            if (key == state.config.key) {
                state = TcTooltipState.Stable.Hiding(state.config)
            }
        } else if (state is TcTooltipState.Stable.Hiding) {
            if (key == state.nextConfig?.key) {
                // The dropped queued config is not passed to onCancel here.
                state = state.copy(nextConfig = null)
            }
        } else if (state is TcTooltipState.Stable.Canceling) {
            if (key == state.nextConfig.key) {
                onCancel(state.config)
                state = TcTooltipState.Stable.Hiding(state.config)
            }
        }
        // Writing an equal value under the default structural policy does not notify readers, so
        // the no-change paths cost nothing.
        setState(state)
    }
}
