/*
 * Fetches in-app messages for a named screen through a use case from the current Koin scope,
 * either as a bare effect or wrapped around content.
 */
package com.melravel.app.ui.common.zalvinix

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import com.melravel.app.modules.zalvinix.inAppMessaging.parameter.ZalvinixFetchInAppMessageParam
import com.melravel.app.modules.zalvinix.inAppMessaging.useCase.ZalvinixFetchInAppMessageUseCase
import org.koin.compose.currentKoinScope

@Composable
fun MsZalvinixScreenEffect(screenName: String, enabled: Boolean = true, triggerKey: Any? = Unit) {
    val scope = currentKoinScope()
    // Remembered per scope so the lookup is not repeated on every recomposition.
    val fetchInAppMessageUseCase = remember(scope) { scope.get<ZalvinixFetchInAppMessageUseCase>() }

    // A change to any key restarts the fetch, so a new triggerKey refetches for the same screen.
    LaunchedEffect(screenName, enabled, triggerKey) {
        if (!enabled) return@LaunchedEffect
        // Failures from the fetch are dropped here and never reach the caller.
        runCatching {
            fetchInAppMessageUseCase(
                ZalvinixFetchInAppMessageParam(screenName = screenName),
            )
        }
    }
}

@Composable
fun MsZalvinixScreen(
    screenName: String,
    enabled: Boolean = true,
    triggerKey: Any? = Unit,
    content: @Composable () -> Unit,
) {
    MsZalvinixScreenEffect(
        screenName = screenName,
        enabled = enabled,
        triggerKey = triggerKey,
    )

    content()
}
