/*
 * Wraps screen content in a scaffold whose header and footer hide when nested content scrolls
 * forward and reappear when it scrolls back, driven by the action from the ambient state
 * management. When the composable enters composition it calls init on that action, and reset when
 * it leaves, unless canEffect is false. The header and footer receive the management's visibility
 * flags. The content receives the padding, after contentPaddingInterceptor, both as an argument
 * and through LocalTcScaffoldInsets.
 */
package com.melravel.libs.ui.component.scaffold

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.NestedScrollSource
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.unit.Velocity
import kotlinx.coroutines.launch

@Composable
fun TcScaffoldContent(
    contentPaddingInterceptor : @Composable (PaddingValues) -> PaddingValues  = { it },
    background : @Composable () -> Unit = LocalTcScaffoldTheme.current.background,
    canEffect : Boolean = true,
    disableScrollEffect : Boolean = false,
    header : @Composable (PaddingValues, Boolean) -> Unit = {_, _ -> },
    footer : @Composable (PaddingValues, Boolean)-> Unit = {_, _ -> },
    content : @Composable (PaddingValues, TcScaffoldAction) -> Unit,
) {
    val scope = rememberCoroutineScope()
    val management = LocalTcScaffoldStateManagement.current
    val action = management.action
    // Remembered per scope and action, so the scroll connection below is only rebuilt when one of
    // these changes; each call launches a new coroutine.
    val show : () -> Unit = remember(scope, action) {{
        scope.launch { action.show() }
    }}
    val hide : () -> Unit = remember(scope, action) {{
        scope.launch { action.hide() }
    }}
    // DisposableEffect below is keyed on Unit, so this lambda runs once per entry into
    // composition; later changes to canEffect or action do not rerun it.
    val effect : DisposableEffectScope.() -> DisposableEffectResult = remember(canEffect, action) {
        {
            if ( !canEffect ) {
                // An effect must still return a dispose result, so the disabled case registers an
                // empty one.
                onDispose {  }
            } else {
                action.init()
                // Pairs with init above, so the action is reset whenever this content leaves
                // composition.
                onDispose { action.reset() }
            }
        }
    }
    DisposableEffect(Unit, effect)
    val connection by remember(hide, show) {
        // No state is read inside, so the object only changes when the remember keys hide or show
        // change.
        derivedStateOf {
            object : NestedScrollConnection {
                /**
                 * The fling and pre-scroll overrides defer to the interface defaults.
                 */
                override suspend fun onPostFling(consumed: Velocity, available: Velocity): Velocity {
                    return super.onPostFling(consumed, available)
                }

                override suspend fun onPreFling(available: Velocity): Velocity {
                    return super.onPreFling(available)
                }

                override fun onPreScroll(available: Offset, source: NestedScrollSource): Offset {
                    return super.onPreScroll(available, source)
                }

                override fun onPostScroll(
                    consumed: Offset,
                    available: Offset,
                    source: NestedScrollSource
                ): Offset {
                    // Hide the bars when content scrolls forward, show them when it scrolls back
                    when {
                        // A negative y, such as -12, hides the bars; a positive y shows them; zero
                        // changes nothing.
                        consumed.y < 0 -> hide()
                        consumed.y > 0 -> show()
                    }
                    // Consumes nothing, so parent nested-scroll handlers still receive the whole
                    // available offset.
                    return Offset.Zero
                }
            }
        }
    }
    // With the effect disabled, no connection is attached and scrolling never changes bar
    // visibility.
    val modifier = when(disableScrollEffect) {
        true -> Modifier.fillMaxSize()
        else -> Modifier
            .fillMaxSize()
            .nestedScroll(connection)
    }
    Box(modifier = modifier) {
        TcScaffoldLayout(
            insets = LocalTcScaffoldInsets.current,
            background = background,
            header = { innerPadding -> header(innerPadding, management.isVisibleHeader) },
            footer = { innerPadding -> footer(innerPadding, management.isVisibleFooter) },
            content = { innerPadding ->
                CompositionLocalProvider(
                    LocalTcScaffoldInsets provides contentPaddingInterceptor(innerPadding)
                ) {
                    content(
                        LocalTcScaffoldInsets.current,
                        action
                    )
                }
            }
        )
    }
}
