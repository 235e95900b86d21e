/*
 * Lays out a horizontal slide-in drawer over a body, driven by a TcDrawerState whose offsets are
 * fractions of the device width. A Box stacks the drawer row on top, a fading scrim below it, and
 * the body at the bottom. Dragging, a scrim tap or the theme's overlay callback each start a close
 * animation and then clear focus and hide the keyboard.
 */
package com.melravel.libs.ui.component.drawer.base

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.gestures.draggable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.zIndex

import com.melravel.libs.ui.animation.Tween
import com.melravel.libs.ui.utils.layout.responsive.getDeviceConstraints
import com.melravel.libs.ui.utils.layout.responsive.toSdp
import com.melravel.libs.ui.utils.modifier.clickable.tcClickable

import kotlinx.coroutines.DisposableHandle
import kotlinx.coroutines.launch

/**
 * Drawer가 적용될 Layout
 */
@Composable
fun TcDrawerLayout(
    modifier: Modifier = Modifier,
    // Layout에서 사용할 상태 값
    state: TcDrawerState = rememberTcDrawerState(),
    // Drawer에 적용할 컨텐츠
    drawerContent: @Composable ColumnScope.() -> Unit,
    // 실제 Body Layout
    content: @Composable () -> Unit
) {
    val theme = LocalTcDrawerTheme.current
    val focusManager = LocalFocusManager.current
    val keyboardController = LocalSoftwareKeyboardController.current
    val coroutineScope = rememberCoroutineScope()
    val (deviceWidth) = getDeviceConstraints(useSDP = true)

    // This runs after every dismiss animation, even a cancelled one, because invokeOnCompletion
    // fires either way. The keyboard is only hidden when a controller exists.
    val hideKeyboard: () -> Unit? = {
        focusManager.clearFocus(true)
        keyboardController?.hide()
    }

    // Drag 속도로 Drawer를 종료한다 -> 자연스럽게
    val swipeByVelocityToDismiss: (velocity: Float) -> DisposableHandle = { velocity ->
        coroutineScope.launch {
            // Dividing by the width puts the velocity in the same width-fraction units as the
            // state's offsets; with width 360, a velocity of 720 becomes 2.
            state.slideByVelocity(velocity / deviceWidth)
        }.invokeOnCompletion {
            hideKeyboard()
        }
    }

    // Drawer를 숨겨 종료한다.
    val animateToDismiss: () -> DisposableHandle = {
        coroutineScope.launch {
            state.hide()
        }.invokeOnCompletion {
            hideKeyboard()
        }
    }

    // Keyed on the state and the width, so a new width rebuilds the drag handling with the new
    // size.
    val draggableState = remember(state, deviceWidth) {
        tcDrawerDraggable(
            screenSize = deviceWidth,
            state = state
        )
    }

    // Drags are accepted only while the drawer is visible. reverseDirection flips the sign of each
    // delta before it reaches the draggable state.
    Box(
        modifier = Modifier.draggable(
            state = draggableState,
            orientation = Orientation.Horizontal,
            enabled = state.isVisible,
            onDragStopped = { velocity ->
                // drawer close animation
                swipeByVelocityToDismiss(velocity)
            },
            reverseDirection = true
        )
    ) {
        // The width is the anchor share of the screen, and the offset shifts the row left by the
        // part not yet revealed. With anchor 0.8 and width 360 the row is 288 wide: it sits at
        // -288 at offset 0, at -144 at offset 0.4, and at 0 at offset 0.8.
        Row(
            modifier = Modifier
                .zIndex(2f)
                .fillMaxHeight()
                .width((state.currentAnchor.value * deviceWidth).toSdp())
                .clipToBounds()
                .offset(x = ((state.currentOffset - state.currentAnchor.value) * deviceWidth).toSdp())
        ) {
            // The caller's modifier styles this drawer column, not the outer Box. Weight gives the
            // column whatever width the overlay content leaves.
            Column(modifier = modifier.fillMaxHeight().weight(1f)) {
                drawerContent()
            }
            // Drawer content 외영역 (너비를 벗어나는 영역)
            theme.overlayContent {
                animateToDismiss()
            }
        }

        // The scrim has no content of its own; it only paints the overlay colour and turns taps
        // into a close.
        AnimatedVisibility(
            visible = state.isVisible,
            modifier = Modifier
                .zIndex(1f)
                .fillMaxSize()
                .background(theme.overlayColor)
                .tcClickable(
                    indication = null,
                    enabled = state.isVisible,
                    onClick = {
                        animateToDismiss()
                    }
                ),
            enter = fadeIn(animationSpec = Tween.default()),
            exit = fadeOut(animationSpec = Tween.default()),
        ) { }

        Column(
            modifier = Modifier
                .fillMaxSize()
                .run {
                    // Only the PUSH type moves the body, by the drawer's offset, so offset 0.8 on
                    // width 360 shifts the body 288 to the right.
                    theme.type.takeIf { it == TcDrawerType.PUSH }?.let {
                        this.offset(x = (state.currentOffset * deviceWidth).toSdp())
                    } ?: this
                }

        ) {
            content()
        }
    }
}
