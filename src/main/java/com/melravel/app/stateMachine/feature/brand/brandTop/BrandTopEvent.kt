/*
 * Declares the one-off events of the brand Top state machine, such as Error, which wraps an
 * AppException.
 */
package com.melravel.app.stateMachine.feature.brand.brandTop

import com.melravel.libs.core.exception.AppException
import com.melravel.libs.ui.stateManagement.TcEvent

/**
 * 브랜드 Top 이벤트
 */
sealed interface BrandTopEvent : TcEvent {
    data class Error(internal val exception: AppException) : BrandTopEvent
}
