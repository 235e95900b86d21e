package com.melravel.libs.ui.component.drawer.base

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.Modifier

import com.melravel.libs.ui.component.scaffold.TcScaffoldProvider

import kotlinx.coroutines.launch

/**
 * [LocalTcDrawer] Composition Local
 */
val LocalTcDrawer = staticCompositionLocalOf<TcDrawerAction> { error("Not found") }

/**
 * [LocalTcDrawerTheme] Composition Local
 */
val LocalTcDrawerTheme = staticCompositionLocalOf { TcDrawerTheme() }

/**
 * [TcDrawerProvider] Composable
 *
 * @param modifier modifier applied to the drawer layout
 * @param onChangeSystemBarTheme called with `true` for a light system bar theme when the drawer is hidden
 * @param theme drawer theme provided through [LocalTcDrawerTheme]
 * @param content body content
 */
@Composable
fun TcDrawerProvider(
    modifier: Modifier = Modifier,
    // status bar, navigation bar, system bar 의 테마 변경 동작을 외부에서 제어하기 위함
    onChangeSystemBarTheme : (isLight:Boolean) -> Unit = {},
    theme: TcDrawerTheme = TcDrawerTheme(),
    content: @Composable () -> Unit
) {
    val coroutineScope = rememberCoroutineScope()

    val drawerState = rememberTcDrawerState()

    val action by derivedStateOf {
        object : TcDrawerAction {
            override fun show(config: TcDrawerConfig) {
                // A second show while the drawer is visible never replaces the open drawer; that
                // request's own onCancel runs instead.
                if (drawerState.isVisible){
                    coroutineScope.launch {
                        config.onCancel()
                    }
                }else{
                    coroutineScope.launch {
                        drawerState.show(config)
                    }
                }
            }
            override fun hide() {
                coroutineScope.launch {
                    drawerState.hide()
                }
            }
        }
    }

    // This also runs on first composition, so the system bar theme is set even before the drawer
    // ever opens, as light while hidden.
    LaunchedEffect(drawerState.isVisible) {
        // drawer 가 보이면 어두운 테마, 숨겨지면 밝은 테마
        onChangeSystemBarTheme(!drawerState.isVisible)
    }

    CompositionLocalProvider(
        LocalTcDrawer provides action,
        LocalTcDrawerTheme provides theme
    ){
        TcDrawerLayout(
            modifier = modifier,
            state = drawerState,
            drawerContent = {
                TcScaffoldProvider {
                    // Nothing is drawn while there is no current config; the content gets a
                    // callback that closes the drawer through the same hide path.
                    drawerState.currentConfig?.content?.invoke { action.hide() }
                }
            },
            content = content,
        )
    }

}
