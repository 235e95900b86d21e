package com.melravel.app.stateMachine.feature.stamp.imprint

import com.melravel.app.modules.melravel.stamp.constants.StampImprintError
import com.melravel.libs.core.exception.AppException

private fun StampImprintError.toEvent(): StampImprintEvent.ShowError =
    StampImprintEvent.ShowError(
        title = title,
        message = message,
        returnToStampDetail = returnToStampDetail
    )

private fun Throwable.toStampImprintError(): StampImprintError {
    val appException = this as? AppException
    val raw = (appException?.message ?: message)?.trim()?.takeIf { it.isNotBlank() }

    // Any non-blank message, from the AppException or the throwable itself, is mapped by code, so
    // the title check below runs only without one.
    raw?.let { return StampImprintError.fromCode(it) }

    appException?.title?.let { title ->
        if (title.contains("1店舗1回") || title.contains("１店舗１回")) {
            return StampImprintError.AlreadyCollectedByShopOnce
        }
    }

    return StampImprintError.ReadFailure
}
