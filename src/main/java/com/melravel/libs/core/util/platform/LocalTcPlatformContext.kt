/*
 * Exposes the Koin-provided ContextWrapper to composables through a static composition local.
 */
package com.melravel.libs.core.util.platform

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.staticCompositionLocalOf
import com.melravel.libs.core.util.context.ContextWrapper
import org.koin.compose.koinInject

/**
 * Reading this outside TcContextProvider throws "Not found".
 */
val LocalTcContext = staticCompositionLocalOf<ContextWrapper> { error("Not found") }

@Composable
fun TcContextProvider(
    content: @Composable () -> Unit
) {
    // The Koin graph must already define ContextWrapper.
    val wrapper = koinInject<ContextWrapper>()

    CompositionLocalProvider(
        value = LocalTcContext provides wrapper,
        content = content
    )
}
