/*
 * Declares the three introduction overview events: loading started, success, and an error that
 * carries its AppException.
 */
package com.melravel.app.stateMachine.introductionOverview

import com.melravel.libs.core.exception.AppException
import com.melravel.libs.ui.stateManagement.TcEvent

/**
 * Only Error carries data, and its exception field is internal to the module.
 */
sealed interface IntroductionOverviewEvent : TcEvent {
    /**
     * ## 로딩 시작
     * */
    data object Loading : IntroductionOverviewEvent
    /**
     * ## 성공
     * */
    data object Success : IntroductionOverviewEvent
    /**
     * ## 에러
     * */
    data class Error(internal val exception: AppException): IntroductionOverviewEvent
}
