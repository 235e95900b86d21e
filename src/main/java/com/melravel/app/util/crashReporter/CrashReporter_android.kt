/*
 * Puts a handler in front of the existing default uncaught-exception handler, so each uncaught
 * throwable is recorded before normal crash handling continues.
 */
package com.melravel.app.util.crashReporter

import com.melravel.app.services.CrashlyticsService

internal fun installCrashHandlerPlatform(service: CrashlyticsService) {
    // Read before replacing so the new handler can delegate to it; installing twice would record
    // each crash twice.
    val defaultHandler = Thread.getDefaultUncaughtExceptionHandler()

    Thread.setDefaultUncaughtExceptionHandler { thread, throwable ->
        service.recordException(throwable)
        defaultHandler?.uncaughtException(thread, throwable)
    }
}
