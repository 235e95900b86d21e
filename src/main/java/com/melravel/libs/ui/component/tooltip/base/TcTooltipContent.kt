/*
 * Shows a tooltip layer over the screen content with a fade, and reports each visibility change as
 * a system bar theme flag. A new state either starts the fade toward its shown or hidden target,
 * or, when the state is not marked as processing, reports the finished result at once without
 * animating.
 */
package com.melravel.libs.ui.component.tooltip.base

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.zIndex

import com.melravel.libs.ui.animation.Tween
import com.melravel.libs.ui.utils.visibility.rememberTcVisibilityTransition

import kotlinx.coroutines.launch

@Composable
internal fun TcTooltipContent(
    state: TcTooltipState,
    onChangeSystemBarTheme: (isDark: Boolean) -> Unit,
    onHideRequest: (TcTooltipConfig) -> Unit,
    onShown: () -> Unit = {},
    onHided: () -> Unit = {},
    content: @Composable () -> Unit
) {
    val scope = rememberCoroutineScope()
    // The theme flag is true while showing or shown and false while hiding or hidden, and onShown
    // or onHided fires only when the fade finishes.
    val visibilityTransition = rememberTcVisibilityTransition(
        onShowing = { onChangeSystemBarTheme(true) },
        onShown = {
            onChangeSystemBarTheme(true)
            onShown()
        },
        onHiding = { onChangeSystemBarTheme(false) },
        onHided = {
            onChangeSystemBarTheme(false)
            onHided()
        }
    )

    // Reruns for each new state; the non-processing branches call the callbacks directly and skip
    // onChangeSystemBarTheme.
    LaunchedEffect(state) {
        with(TcTooltipState) {
            when {
                state.isProcessing -> {
                    visibilityTransition.targetState = state.isShow
                }

                state.isShow -> onShown()
                else -> onHided()
            }
        }
    }

    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.TopStart
    ) {
        // zIndex 1 draws the tooltip above content, even though content is emitted after it.
        AnimatedVisibility(
            visibleState = visibilityTransition,
            modifier = Modifier.zIndex(1f),
            enter = fadeIn(animationSpec = Tween.default()),
            exit = fadeOut(animationSpec = Tween.default())
        ) {
            (state as? TcTooltipState.Stable)?.let { stableState ->
                TcTooltipLayout(
                    config = stableState.config,
                    onHideRequest = remember(onHideRequest, scope) {
                        { config ->
                            onHideRequest(config)
                            // Runs in the composition's scope, so onCancel is cancelled if this
                            // composable leaves before it completes.
                            scope.launch { config.onCancel() }
                        }
                    }
                )
            }
        }
        content()
    }
}
