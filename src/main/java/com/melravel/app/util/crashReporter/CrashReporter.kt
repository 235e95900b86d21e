/*
 * Hands crash handler installation for the given service to the platform implementation.
 */
package com.melravel.app.util.crashReporter

import com.melravel.app.services.CrashlyticsService

object CrashReporter {

    fun install(service: CrashlyticsService) {
        installCrashHandlerPlatform(service)
    }
}
