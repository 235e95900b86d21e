/*
 * Declares two brand list events: a data-less updating signal and an error wrapping an
 * AppException.
 */
package com.melravel.app.stateMachine.feature.brandList

import com.melravel.libs.core.exception.AppException
import com.melravel.libs.ui.stateManagement.TcEvent

sealed interface BrandListEvent : TcEvent {
    data object Updating : BrandListEvent

    data class Error(internal val exception: AppException) : BrandListEvent
}
