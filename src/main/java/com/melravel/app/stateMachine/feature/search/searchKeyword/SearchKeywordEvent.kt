/*
 * Defines the two events a keyword-search state machine can receive: an error wrapping an
 * AppException, and a reset.
 */
package com.melravel.app.stateMachine.feature.search.searchKeyword

import com.melravel.libs.core.exception.AppException
import com.melravel.libs.ui.stateManagement.TcEvent

/**
검색 상태 시스템링
 */
sealed interface SearchKeywordEvent : TcEvent {
    data class Error(internal val exception: AppException) : SearchKeywordEvent
    data object Reset : SearchKeywordEvent
}
