/*
 * Helpers that wrap an event name and optional values in MsLogAppsFlyerEventsParams and run the
 * use case, returning its Result.
 */
package com.melravel.app.modules.app.appsflyer.useCase

import com.melravel.app.modules.app.appsflyer.constants.MsAppsFlyerEvent
import com.melravel.app.modules.app.appsflyer.parameter.MsLogAppsFlyerEventsParams

/**
 * eventValues defaults to null, so screen-view events sent through this helper carry no
 * parameters.
 */
suspend fun MsLogAppsFlyerEventsUseCase.logEvent(
    eventName: String,
    eventValues: Map<String, Any>? = null
): Result<Unit> {
    // this(...) calls the use case's invoke operator with the built parameters.
    return this(
        param = MsLogAppsFlyerEventsParams(
            eventName = eventName,
            eventValues = eventValues
        )
    )
}

/**
 * Reports that the search discovery (top) screen was viewed.
 */
suspend fun MsLogAppsFlyerEventsUseCase.logSearchDiscoveryViewedLog(): Result<Unit> =
    logEvent(eventName = MsAppsFlyerEvent.DISCOVERY_VIEW)
