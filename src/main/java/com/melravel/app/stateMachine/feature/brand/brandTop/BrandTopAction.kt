/*
 * Declares the closed set of actions for the brand Top state machine.
 */
package com.melravel.app.stateMachine.feature.brand.brandTop

import com.melravel.libs.ui.stateManagement.TcAction

/**
 * 브랜드 Top 동작
 */
sealed interface BrandTopAction : TcAction {
    /**
     * Carries the raw index; nothing here checks its range.
     */
    data class UpdateFocusedIndex(internal val index: Int) : BrandTopAction

    data object Update: BrandTopAction

    data object Retry: BrandTopAction
}
