/*
 * Declares the intro overview UI states: top-level Loading, Idle and Finished, and nested Stable
 * states Idle, Error and Finishing.
 */
package com.melravel.app.stateMachine.introductionOverview

import com.melravel.libs.ui.stateManagement.TcState

/**
 * ## UI 상태정의
 * */
sealed interface IntroductionOverviewState : TcState {
    /**
     * ## 안정 상태
     * */
    sealed interface Stable: IntroductionOverviewState {
        /**
         * This is a separate object from the top-level Idle, so references must name Stable.Idle.
         */
        data object Idle: Stable
        data object Error: Stable
        data object Finishing: Stable
    }
    /**
     * ## 로딩 상태
     * */
    data object Loading : IntroductionOverviewState
    /**
     * ## 기본상태
     * */
    data object Idle : IntroductionOverviewState
    /**
     * ## 마지막 상태
     * */
    data object Finished : IntroductionOverviewState
}
