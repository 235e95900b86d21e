/*
 * Models a tooltip's lifecycle as Idle or one of four Stable states, each holding the config on
 * screen; Hiding may, and Canceling must, also hold a queued config to show once the current one
 * has gone.
 */
package com.melravel.libs.ui.component.tooltip.base

sealed interface TcTooltipState {

    companion object {
        /**
         * Showing counts as shown, so a tooltip still appearing is treated as visible.
         */
        internal val TcTooltipState.isShow: Boolean
            get() = this is Stable.Show || this is Stable.Showing

        internal val TcTooltipState.isProcessing: Boolean
            get() = this is Stable.Showing || this is Stable.Hiding || this is Stable.Canceling
    }

    sealed interface Stable : TcTooltipState {

        val config: TcTooltipConfig

        data class Showing(override val config: TcTooltipConfig) : Stable

        data class Show(override val config: TcTooltipConfig) : Stable

        data class Hiding(override val config: TcTooltipConfig, internal val nextConfig: TcTooltipConfig? = null) : Stable

        data class Canceling(override val config: TcTooltipConfig, internal val nextConfig: TcTooltipConfig) : Stable
    }

    data object Idle : TcTooltipState
}
