/*
 * Connects Ktor's client logging plugin to TcLogger, so every Ktor log line is written at debug
 * level under the tag "Ktor".
 */
package com.melravel.libs.core.logger

import io.ktor.client.plugins.logging.Logger
import org.koin.core.annotation.Single

@Single
class TcKtorLogger(
    private val logger: TcLogger
) : Logger {
    override fun log(message: String) {
        logger.d(message, "Ktor")
    }
}
