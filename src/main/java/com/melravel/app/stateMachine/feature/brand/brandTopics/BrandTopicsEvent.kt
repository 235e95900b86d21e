/*
 * Lists what the brand-topics logic can emit: four navigation targets, going back, and an error
 * wrapping an AppException; being sealed, handlers can match every case exhaustively.
 */
package com.melravel.app.stateMachine.feature.brand.brandTopics

import com.melravel.libs.core.exception.AppException
import com.melravel.libs.ui.stateManagement.TcEvent

sealed interface BrandTopicsEvent : TcEvent {
    /**
     * Internal fields limit reads to this module; link may be null, unlike NavigateToWeb's url.
     */
    data class NavigateToContentsDetail(
        internal val code: String,
        internal val link: String?,
        internal val hasBody: Boolean,
    ) : BrandTopicsEvent

    data class NavigateToWeb(
        internal val code: String,
        internal val url: String,
    ) : BrandTopicsEvent

    data object NavigateToCart : BrandTopicsEvent

    data object NavigateToNotification : BrandTopicsEvent

    data object Back : BrandTopicsEvent

    data class Error(
        internal val exception: AppException,
    ) : BrandTopicsEvent
}
