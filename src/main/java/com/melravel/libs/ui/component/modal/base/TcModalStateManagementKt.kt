/*
 * Creates one TcModalStateManagement per composition and launches each canceled config's onCancel
 * in the composition's coroutine scope, instead of calling it inside the state update.
 */
package com.melravel.libs.ui.component.modal.base

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import kotlinx.coroutines.launch

@Composable
fun rememberTcModalStateManagement(): TcModalStateManagement {
    val scope = rememberCoroutineScope()
    
    return remember {
        TcModalStateManagement(
            onCancel = { config ->
            scope.launch {
                config.onCancel()
            }
        },
        )
    }
}
