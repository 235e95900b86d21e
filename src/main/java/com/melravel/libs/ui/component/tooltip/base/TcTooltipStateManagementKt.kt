/*
 * Creates one state manager per composition and hands each cancelled config's onCancel to a
 * coroutine on the composition's scope, so it runs outside the state update that triggered it.
 */
@file:JvmName("TcTooltipStateManagementKt")

package com.melravel.libs.ui.component.tooltip.base

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import kotlinx.coroutines.launch

@Composable
fun rememberTcTooltipStateManagement(): TcTooltipStateManagement {
    val scope = rememberCoroutineScope()
    return remember {
        TcTooltipStateManagement(
            onCancel = { config ->
                scope.launch {
                    config.onCancel()
                }
            }
        )
    }
}
