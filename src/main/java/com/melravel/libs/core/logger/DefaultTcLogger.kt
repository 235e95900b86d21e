/*
 * Forwards each of TcLogger's five levels to the matching Napier call, passing message, throwable
 * and tag through unchanged. It is built once as a Koin single from the config bound to the
 * "melravelConfig" property. On construction it may install Napier's debug output, which the log
 * methods then write to.
 */
package com.melravel.libs.core.logger

import com.melravel.libs.core.config.TcCoreConfig
import io.github.aakira.napier.DebugAntilog
import io.github.aakira.napier.Napier
import org.koin.core.annotation.Property
import org.koin.core.annotation.Single

@Single
internal class DefaultTcLogger(
    @Property("melravelConfig")
    private val config: TcCoreConfig,
) : TcLogger {
    init {
        // A DebugAntilog is installed only when logging is enabled. Because the class is a single,
        // this runs once per container rather than on every injection.
        if (config.isLoggingEnabled) {
            Napier.base(DebugAntilog())
        }
    }

    override fun v(
        message: String,
        tag: String?,
        throwable: Throwable?,
    ) {
        Napier.v(
            message = message,
            throwable = throwable,
            tag = tag,
        )
    }

    override fun d(
        message: String,
        tag: String?,
        throwable: Throwable?,
    ) {
        Napier.d(
            message = message,
            throwable = throwable,
            tag = tag,
        )
    }

    override fun i(
        message: String,
        tag: String?,
        throwable: Throwable?,
    ) {
        Napier.i(
            message = message,
            throwable = throwable,
            tag = tag,
        )
    }

    override fun w(
        message: String,
        tag: String?,
        throwable: Throwable?,
    ) {
        Napier.w(
            message = message,
            throwable = throwable,
            tag = tag,
        )
    }

    override fun e(
        message: String,
        tag: String?,
        throwable: Throwable?,
    ) {
        Napier.e(
            message = message,
            throwable = throwable,
            tag = tag,
        )
    }

}
