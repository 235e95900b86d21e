/*
 * Renders a Decompose child stack inside a shared-transition layout and adds two extra layers for
 * dragging back from a detail screen. While the active screen is ProductDetail or CoordinateDetail
 * and the preview controller reports the preview as mounted, the back-stack entry beneath it is
 * drawn first, under the stack animation, as a non-active screen. When the controller shows the
 * commit hold, a captured copy of that entry is drawn on top for 220 ms and swallows all touches.
 * After that, the flags on the child it returns to stay set until the active child changes. Every
 * child shares one saveable state holder keyed by its key hash, and state is removed when a key
 * leaves the stack.
 */
@file:OptIn(com.arkivanov.decompose.InternalDecomposeApi::class)

package com.melravel.app.ui.common.transition

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.animation.ExperimentalSharedTransitionApi
import androidx.compose.animation.SharedTransitionLayout
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.SaveableStateHolder
import androidx.compose.runtime.saveable.rememberSaveableStateHolder
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.runtime.withFrameNanos
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.input.pointer.pointerInput

import com.arkivanov.decompose.ExperimentalDecomposeApi
import com.arkivanov.decompose.extensions.compose.experimental.stack.animation.StackAnimation
import com.arkivanov.decompose.extensions.compose.subscribeAsState
import com.arkivanov.decompose.keyHashString
import com.arkivanov.decompose.router.stack.ChildStack
import com.arkivanov.decompose.value.Value
import com.melravel.app.ui.common.state.LocalSaveableScrollableStateStore
import com.melravel.app.ui.common.state.LocalSaveableValueStateStore
import com.melravel.app.ui.common.state.LocalScrollableStateInstanceKey
import com.melravel.app.ui.common.state.rememberSaveableScrollableStateStore
import com.melravel.app.ui.common.state.rememberSaveableValueStateStore
import com.melravel.libs.ui.component.scaffold.LocalTcScaffoldTheme
import com.melravel.libs.ui.component.scaffold.TcScaffoldProvider
import com.melravel.libs.ui.navigation.utils.LocalIsActiveScreen
import com.melravel.libs.ui.navigation.utils.LocalIsExitFrontScreen

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.first

/**
 * Null by default, so screens outside this stack, and screens inside the preview or the held
 * overlay (both provide null), see no controller.
 */
internal val LocalDetailBackPreviewController = compositionLocalOf<DetailBackPreviewController?> { null }
internal val LocalIsRestoredFromDetailDragBack = compositionLocalOf { false }
internal val LocalIsRestoredFromCoordinateDetailDragBack = compositionLocalOf { false }
/**
 * True only inside the preview layer rendered by SharedTransitionPreviewStack.
 */
internal val LocalIsDetailBackPreviewScreen = compositionLocalOf { false }
internal val LocalIsDetailDragBackCommitHold = compositionLocalOf { false }

/**
 * How long the commit-hold overlay stays up before the controller is told to clear it.
 */
private const val DETAIL_BACK_PREVIEW_COMMIT_HOLD_DURATION_MILLIS = 220L

/**
 * Uses plain remember, so the controller lasts as long as the call site stays composed but is not
 * kept across recreation.
 */
@Composable
internal fun rememberDetailBackPreviewController(): DetailBackPreviewController =
    remember { DetailBackPreviewController() }

@OptIn(ExperimentalDecomposeApi::class, ExperimentalSharedTransitionApi::class)
@Composable
internal fun <C : Any, T : Any> SharedTransitionPreviewStack(
    stackValue: ChildStack<C, T>,
    stack: Value<ChildStack<C, T>>,
    animation: StackAnimation<C, T>,
    isSharedTransitionEnabled: Boolean,
    renderChild: @Composable (T) -> Unit,
) {
    // These holders are created once per stack and shared by the preview, the animated children
    // and the held overlay, so a key renders with the same saved state in each layer.
    val previewController = rememberDetailBackPreviewController()
    val saveableStateHolder = rememberSaveableStateHolder()
    val saveableScrollableStateStore = rememberSaveableScrollableStateStore()
    val saveableValueStateStore = rememberSaveableValueStateStore()
    val childStack by stack.subscribeAsState()
    // The held snapshot (instance, key and the name of the detail config that was active) is what
    // the commit-hold overlay draws after the stack has already changed.
    var heldInstance by remember { mutableStateOf<T?>(null) }
    var heldKey by remember { mutableStateOf<String?>(null) }
    var heldActiveConfigName by remember { mutableStateOf<String?>(null) }
    // Key of the child that was returned to by a committed drag-back. It outlives the hold and is
    // cleared only when a different child becomes active.
    var restoredKey by remember { mutableStateOf<String?>(null) }
    var restoredSourceConfigName by remember { mutableStateOf<String?>(null) }

    // Runs on every composition and drops saved state for keys that are no longer anywhere in the
    // stack.
    saveableStateHolder.retainStates(childStack.getKeys())

    SharedTransitionLayout {
        CompositionLocalProvider(
            LocalSaveableScrollableStateStore provides saveableScrollableStateStore,
            LocalSaveableValueStateStore provides saveableValueStateStore,
            LocalSharedTransitionEnabled provides isSharedTransitionEnabled,
            LocalSharedTransitionScope provides this,
            LocalDetailBackPreviewController provides previewController,
        ) {
            Box(modifier = Modifier.fillMaxSize()) {
                // The previous entry is previewed only when the active config's simple class name
                // is a dedicated detail screen, otherwise previewChild is null and nothing below
                // depends on it.
                val previewChild = childStack.backStack.lastOrNull()
                    ?.takeIf { isDedicatedDetailScreen(childStack.active.configuration::class.simpleName) }
                // Updates the snapshot after each successful composition but freezes it while the
                // hold is visible, so the overlay keeps showing the screen that was behind the
                // detail even after the pop changes the stack.
                SideEffect {
                    if (!previewController.isCommitHoldVisible && previewChild != null) {
                        heldInstance = previewChild.instance
                        heldKey = previewChild.keyHashString()
                        heldActiveConfigName = childStack.active.configuration::class.simpleName
                    }
                }

                // Drawn before the stack animation in the Box, so it sits underneath it. It stays
                // composed with alpha 0 until the controller marks it visible.
                if (previewController.isPreviewMounted && previewChild != null) {
                    val previewGeneration = previewController.previewGeneration
                    // Turns off shared transitions and hides the controller inside the preview, so
                    // the previewed screen neither joins element transitions nor drives the
                    // controller itself.
                    CompositionLocalProvider(
                        LocalSharedTransitionEnabled provides false,
                        LocalDetailBackPreviewController provides null,
                    ) {
                        TcScaffoldProvider(LocalTcScaffoldTheme.current, true) {
                            val key = previewChild.keyHashString()
                            RenderStatefulStackChild(
                                holder = saveableStateHolder,
                                key = key,
                                animatedVisibilityScope = null,
                                isActiveScreen = false,
                                isDetailBackPreviewScreen = true,
                                alpha = if (previewController.isPreviewVisible) 1f else 0f,
                            ) {
                                // Restarts for each new generation. It waits until the
                                // controller's current generation matches the captured one (this
                                // finishes at once if they already match), then lets two frames
                                // pass before reporting previewOpened.
                                LaunchedEffect(key, previewGeneration) {
                                    snapshotFlow { previewController.previewGeneration }
                                        .first { it == previewGeneration }
                                    withFrameNanos { }
                                    withFrameNanos { }
                                    previewController.previewOpened()
                                }
                                renderChild(previewChild.instance)
                            }
                        }
                    }
                }

                // The real stack with its animation. Children get this scope as their
                // AnimatedVisibilityScope and inherit the active and exit flags from the
                // animation.
                animation(
                    stack = childStack,
                    modifier = Modifier.fillMaxSize(),
                ) { child ->
                    val key = child.keyHashString()
                    RenderStatefulStackChild(
                        holder = saveableStateHolder,
                        key = key,
                        animatedVisibilityScope = this,
                        isDetailBackPreviewScreen = false,
                        isRestoredFromDetailDragBack = restoredKey == key ||
                            (previewController.isCommitHoldVisible && heldKey == key),
                        isRestoredFromCoordinateDetailDragBack = (restoredKey == key ||
                            (previewController.isCommitHoldVisible && heldKey == key)) &&
                            heldActiveConfigName == "CoordinateDetail",
                        alpha = 1f,
                    ) {
                        renderChild(child.instance)
                    }
                }

                // Drawn after the animation, so it covers it for the hold duration. It renders the
                // frozen instance as inactive, restored and in commit hold.
                if (previewController.isCommitHoldVisible && heldInstance != null && heldKey != null) {
                    CompositionLocalProvider(
                        LocalSharedTransitionEnabled provides false,
                        LocalDetailBackPreviewController provides null,
                        LocalAnimatedVisibilityScope provides null,
                        LocalIsActiveScreen provides false,
                        LocalIsRestoredFromDetailDragBack provides true,
                        LocalIsDetailDragBackCommitHold provides true,
                        LocalIsRestoredFromCoordinateDetailDragBack provides
                            (previewController.isCommitHoldVisible && heldActiveConfigName == "CoordinateDetail"),
                        LocalScrollableStateInstanceKey provides heldKey,
                    ) {
                        TcScaffoldProvider(LocalTcScaffoldTheme.current, true) {
                            Box(
                                modifier = Modifier
                                    .fillMaxSize()
                                    .graphicsLayer { alpha = 1f }
                                    .pointerInput(Unit) {
                                        // Swallows all pointer events so the held screen stays non-interactive.
                                        awaitPointerEventScope {
                                            // Loops until the overlay leaves composition, which
                                            // cancels the pointerInput coroutine.
                                            while (true) {
                                                awaitPointerEvent().changes.forEach { change -> change.consume() }
                                            }
                                        }
                                    },
                            ) {
                                renderChild(heldInstance!!)
                            }
                        }
                    }
                }
            }
        }
    }

    // Keyed on the hold flag, so if the hold turns off early the pending delay is cancelled and
    // clearCommitHold is not called twice.
    LaunchedEffect(previewController.isCommitHoldVisible) {
        if (previewController.isCommitHoldVisible) {
            delay(DETAIL_BACK_PREVIEW_COMMIT_HOLD_DURATION_MILLIS)
            previewController.clearCommitHold()
        }
    }

    // Copies the held key into restoredKey so the restored flags persist on that child after the
    // overlay is removed.
    LaunchedEffect(previewController.isCommitHoldVisible, heldKey) {
        if (previewController.isCommitHoldVisible && heldKey != null) {
            restoredKey = heldKey
            restoredSourceConfigName = childStack.active.configuration::class.simpleName
        }
    }

    // Runs when the active key changes. It keeps restoredKey while the restored child is the
    // active one and clears it once navigation moves elsewhere.
    LaunchedEffect(childStack.active.keyHashString()) {
        if (restoredKey != null && restoredKey != childStack.active.keyHashString()) {
            restoredKey = null
            restoredSourceConfigName = null
        }
    }
}

/**
 * Matches exact simple class names. A config with no simple name (null) is never treated as a
 * detail screen.
 */
private fun isDedicatedDetailScreen(configName: String?): Boolean =
    configName == "ProductDetail" || configName == "CoordinateDetail"

/**
 * Collects the keys of the back stack and the active child into a HashSet, so the DisposableEffect
 * below compares them by content and re-runs only when membership changes.
 */
private fun ChildStack<*, *>.getKeys(): Set<String> =
    items.mapTo(HashSet()) { it.keyHashString() }

@Composable
private fun SaveableStateHolder.retainStates(currentKeys: Set<String>) {
    // Starts with the current keys, so the first run removes nothing. It resets if the holder
    // instance changes.
    val previous = remember(this) { PreviewKeys(currentKeys) }

    // Example: with previous keys {a, b, c} and current keys {a, b}, only c has its state removed,
    // and then {a, b} becomes the new previous set.
    DisposableEffect(this, currentKeys) {
        previous.set.forEach { key ->
            if (key !in currentKeys) {
                removeState(key)
            }
        }
        previous.set = currentKeys
        // Nothing to undo on dispose, because removal happens only when the key set changes.
        onDispose {}
    }
}

/**
 * A plain mutable field rather than Compose state, so updating it inside the effect triggers no
 * recomposition.
 */
private class PreviewKeys(
    var set: Set<String>,
)

@Composable
private fun RenderStatefulStackChild(
    holder: SaveableStateHolder,
    key: String,
    animatedVisibilityScope: AnimatedVisibilityScope?,
    isActiveScreen: Boolean? = null,
    isExitFrontScreen: Boolean? = null,
    isDetailBackPreviewScreen: Boolean,
    isRestoredFromDetailDragBack: Boolean = false,
    isRestoredFromCoordinateDetailDragBack: Boolean = false,
    alpha: Float,
    content: @Composable () -> Unit,
) {
    /**
     * Read outside the provider so that a null argument falls back to the value the caller's scope
     * already supplies.
     */
    val currentIsActiveScreen = LocalIsActiveScreen.current
    val currentIsExitFrontScreen = LocalIsExitFrontScreen.current
    /**
     * Scopes each child's rememberSaveable values to its key, so they survive the child leaving
     * composition for as long as the key stays in the stack.
     */
    holder.SaveableStateProvider(key = key) {
        CompositionLocalProvider(
            LocalAnimatedVisibilityScope provides animatedVisibilityScope,
            LocalIsActiveScreen provides (isActiveScreen ?: currentIsActiveScreen),
            LocalIsExitFrontScreen provides (isExitFrontScreen ?: currentIsExitFrontScreen),
            LocalIsDetailBackPreviewScreen provides isDetailBackPreviewScreen,
            LocalIsRestoredFromDetailDragBack provides isRestoredFromDetailDragBack,
            LocalIsRestoredFromCoordinateDetailDragBack provides isRestoredFromCoordinateDetailDragBack,
            LocalScrollableStateInstanceKey provides key,
        ) {
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .graphicsLayer { this.alpha = alpha },
            ) {
                content()
            }
        }
    }
}
