/*
 * Hosts a sheet over the given content and gives descendants show and hide actions through a
 * composition local. The actions launch coroutines on a scope tied to this composition, and those
 * coroutines drive the shared sheet state. The state's current config supplies the sheet body, and
 * each visibility change is passed to the caller for system bar styling.
 */
package com.melravel.libs.ui.component.sheet.base

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.Modifier

import com.melravel.libs.ui.component.scaffold.TcScaffoldProvider

import kotlinx.coroutines.launch

/**
 * Reading this outside an enclosing TcSheetProvider fails at runtime, because the default factory
 * throws.
 */
val LocalTcSheet = staticCompositionLocalOf<TcSheetAction> {
    error("Not found")
}

val LocalTcSheetTheme = staticCompositionLocalOf {
    TcSheetTheme()
}

@Composable
fun TcSheetProvider(
    modifier: Modifier = Modifier,
    onChangeSystemBarTheme: (Boolean) -> Unit = {},
    theme: TcSheetTheme = TcSheetTheme(),
    content: @Composable () -> Unit
) {
    val scope = rememberCoroutineScope()
    val state = rememberTcSheetState()

    // The actions capture the state and scope, and show and hide return at once while their work
    // runs in launched coroutines.
    val actionState = derivedStateOf(remember(state, scope) {
        {
            object : TcSheetAction {
                override fun show(config: TcSheetConfig) {
                    // A sheet that is already open gets its cancel callback instead of being replaced
                    if (state.isVisible) {
                        scope.launch {
                            config.onCancel()
                        }
                    } else {
                        scope.launch {
                            state.show(config)
                        }
                    }
                }

                override fun hide() {
                    scope.launch {
                        state.hide()
                    }
                }
            }
        }
    })

    // Runs again on every visibility change, passing true while the sheet is hidden and false
    // while it is shown.
    LaunchedEffect(state.isVisible) {
        onChangeSystemBarTheme(!state.isVisible)
    }

    CompositionLocalProvider(
        LocalTcSheet provides actionState.value,
        LocalTcSheetTheme provides theme,
    ) {
        TcSheetLayout(
            modifier = modifier,
            state = state,
            sheetContent = {
                TcScaffoldProvider {
                    // With no current config the sheet body stays empty, and the config's content
                    // receives a callback that hides the sheet.
                    state.currentConfig?.also { config ->
                        config.content {
                            actionState.value.hide()
                        }
                    }
                }
            },
            content = content,
        )
    }
}
