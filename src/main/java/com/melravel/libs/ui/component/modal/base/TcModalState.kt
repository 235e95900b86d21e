/*
 * Models a modal's lifecycle: Idle, or a Stable state holding the current config while it is
 * showing, shown, hiding, or being canceled for a queued next config.
 */
package com.melravel.libs.ui.component.modal.base

/**
 * TcModal State
 */
sealed interface TcModalState {
    
    sealed interface Stable : TcModalState {
        
        val config: TcModalConfig
        
        data class Show(
            override val config: TcModalConfig,
        ) : Stable
        
        data class Showing(
            override val config: TcModalConfig,
        ) : Stable
        
        data class Hiding(
            override val config: TcModalConfig,
            internal val nextConfig: TcModalConfig? = null,
        ) : Stable
        
        /**
         * Unlike Hiding, nextConfig is non-null here, so a Canceling state always has a config
         * waiting.
         */
        data class Canceling(
            override val config: TcModalConfig,
            internal val nextConfig: TcModalConfig,
        ) : Stable
    }
    
    data object Idle : TcModalState
    
    companion object {
        
        internal fun TcModalState.isShow(): Boolean = this is Stable.Show || this is Stable.Showing
        
        /**
         * Show is the only Stable state not counted as processing.
         */
        internal fun TcModalState.isProcessing(): Boolean = this is Stable.Showing || this is Stable.Hiding || this is Stable.Canceling
    }
}
