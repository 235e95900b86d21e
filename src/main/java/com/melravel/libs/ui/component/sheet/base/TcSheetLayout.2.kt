package com.melravel.libs.ui.component.sheet.base

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.gestures.draggable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.zIndex
import com.melravel.libs.ui.animation.Tween
import com.melravel.libs.ui.utils.layout.responsive.getDeviceConstraints
import com.melravel.libs.ui.utils.layout.responsive.sdp
import com.melravel.libs.ui.utils.layout.responsive.toSdp
import com.melravel.libs.ui.utils.modifier.clickable.tcClickable
import kotlinx.coroutines.DisposableHandle
import kotlinx.coroutines.launch

@Composable
fun TcSheetLayout(
    modifier: Modifier = Modifier,
    state: TcSheetState = rememberTcSheetState(),
    sheetContent: @Composable (ColumnScope.() -> Unit),
    content: @Composable (() -> Unit)
) {
    val theme = LocalTcSheetTheme.current

    val manager = LocalFocusManager.current
    val controller = LocalSoftwareKeyboardController.current
    val scope = rememberCoroutineScope()

    val (_, maxHeight) = getDeviceConstraints(true)

    val onDismissFocus: () -> Unit = {
        manager.clearFocus(force = true)
        controller?.hide()
    }

    // invokeOnCompletion also runs when the hide is cancelled, so focus and keyboard are always
    // released.
    val animateToDismiss: () -> DisposableHandle = {
        scope.launch {
            state.hide()
        }.invokeOnCompletion { onDismissFocus() }
    }

    // 속도를 시트 높이 비율로 바꿔 슬라이드한 뒤 포커스를 해제한다.
    val swipeByVelocityToDismiss: (Float) -> DisposableHandle = { deltaPerSecond ->
        scope.launch {
            // Velocity is divided by maxHeight so the sheet gets a fraction of its height per
            // second. For example, 1200 per second over a maxHeight of 2400 gives 0.5 per second.
            state.slideByVelocity(deltaPerSecond / maxHeight)
        }.invokeOnCompletion {
            onDismissFocus()
        }
    }

    // This is keyed on state and maxHeight, so the drag handling is rebuilt when either one
    // changes.
    val sheetDraggableState = remember(state, maxHeight) {
        tcSheetDraggable(maxHeight, state)
    }

    val nestedScrollConnection = remember(state, maxHeight) {
        tcSheetNestedScrollConnection(
            state = state,
            density = maxHeight,
            orientation = Orientation.Vertical,
            onDismiss = { swipeByVelocityToDismiss(it) }
        )
    }

    // Dragging is turned off while the sheet is hidden.
    Box(
        modifier = Modifier.draggable(
            state = sheetDraggableState,
            orientation = Orientation.Vertical,
            enabled = state.isVisible,
            onDragStopped = { velocity -> // 사용자가 손을 떼어 놓은 후 velocity 값
                swipeByVelocityToDismiss(velocity)
            }
        )
    ){
        Column(
            modifier = Modifier
                .zIndex(2f) // z축 배치
                .fillMaxWidth()
                .height((state.currentAnchor.value * maxHeight).toSdp())
                .clipToBounds()
                .offset(y = ((state.currentAnchor.value - state.currentOffset) * maxHeight).toSdp())
                .nestedScroll(nestedScrollConnection)
                .align(Alignment.BottomCenter),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {

            theme.overlayContent { animateToDismiss() }

            // The caller's modifier applies here, not to the outer Box. weight(1f) fills the
            // height left below overlayContent.
            Column(
                modifier = modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.sdp)
                    .weight(1f),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ){
                theme.handleContent()

                // sheetContent 호출 시 ColumnScope 렉시컬 들어감
                sheetContent()
            }

        }
    }



    // zIndex 1 draws the overlay above siblings with the default zIndex, such as the content
    // Column. A tap on it dismisses the sheet.
    Modifier.zIndex(1f)
        .fillMaxSize()
        .background(theme.overlayColor)
        .let { backgroundModifier ->
            // 터치 이벤트 처리 하기(AnimatedVisibility 사용)
            AnimatedVisibility(
                // 제어 하고자 하는 변수 (변화 감지)
                visible = state.isVisible,
                modifier = backgroundModifier.tcClickable(
                    indication = null,
                    enabled = state.isVisible,
                    onClick = { animateToDismiss() }
                ),
                enter = fadeIn(animationSpec = Tween.default()),
                exit = fadeOut(animationSpec = Tween.default())
            ) {
                // 알파 값 제어
            }
        }
    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ){
        content()
    }
}
