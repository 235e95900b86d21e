package com.melravel.libs.ui.component.sheet.base

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.AnchoredDraggableState
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.gestures.anchoredDraggable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntOffset
import kotlin.math.roundToInt
import kotlinx.coroutines.launch
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.gestures.draggable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.Alignment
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

/**
 * 바텀시트의 최상위 구조.
 * - 배경 딤
 * - AnimatedVisibility
 * - draggableAnchors
 * - 콘텐츠를 감싸는 Surface
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
internal fun TcSheetLayout(
    // 시트 열림/닫힘 상태
    isOpen: Boolean,
    // 드래그 상태(앵커 상태)
    sheetState: AnchoredDraggableState<TcSheetAnchor>,
    // 시트 크기
    sheetWidth: Dp,
    sheetHeight: Dp,
    // 배경 딤 클릭 시 닫을지 여부
    tapToClose: Boolean,
    // 열려있을 때 시트가 위치할 수 있는 백분율
    // 예외) 0% - 완전 숨김 내림
    // 예외) 100% - 화면 전체 차지!
    anchors: Set<TcSheetAnchor>,
    // 사용자가 정의한 시트 모양
    shape: Shape,
    // 시트의 배경색
    containerColor: Color,
    // 시트의 전경색
    contentColor: Color,
    // 사용자가 정의한 드래그 영역 추가
    customHandle: @Composable (() -> Unit)?,
    // 등장/퇴장 애니메이션
    enter: EnterTransition,
    exit: ExitTransition,
    // 시트 닫을 때 호출할 콜백(애니메이션 종료 시점)
    onClose: suspend () -> Unit,
    // 배경 딤 클릭했을 때 닫기 위한 콜백
    onCancel: suspend () -> Unit,
    // 실제 시트 내부에 표시되는 화면
    content: @Composable AnimatedVisibilityScope.() -> Unit
) {
    val scope = rememberCoroutineScope()
    // The anchors set must not be empty, because minOf and maxOf below throw
    // NoSuchElementException on an empty set.
    val totalHeightPx = with(LocalDensity.current) { sheetHeight.toPx() }
    // 최하단은 숨김 포지션
    val minY = anchors.minOf { it.value }
    // 최상단은 시트 전체 높이
    val maxY = anchors.maxOf { it.value }
    // The offset is NaN until the state has anchors, so the lowest anchor value stands in until
    // then.
    val y = sheetState.offset.takeIf { !it.isNaN() }?.div(totalHeightPx) ?: minY
    // 현재 드래그 위치 기반으로 퍼센트 계산
    val openCoefficient = remember(sheetState.offset, maxY, minY) {
        // Keyed on the offset, so the coefficient is recomputed on every drag step. With clamp off
        // it is not held to the span between minY and maxY. The dim alpha is this value times 0.4,
        // so a coefficient of 1 gives 0.4.
        derivedStateOf {
            unlerp(
                minY = minY,
                maxY = maxY,
                value = y,
                clamp = false
            )
        }
    }
    // 배경 딤 레이어
    Box(
        modifier = Modifier
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = null,
                enabled = tapToClose, // 배경 터치 시 시트 닫기 Client 가 허용했는지 판단
                onClick = {
                    // Client 가 클릭 했을때도 시트가 닫히게 구현
                    scope.launch { onCancel.invoke() }
                }
            )
            .fillMaxSize()
            .background(
                color = Color.Black.copy(alpha = openCoefficient.value * 0.4f),
                shape = RectangleShape
            )
    ) {
        // Only the sheet is animated. The dim box stays composed and its alpha follows the drag
        // position, not isOpen.
        AnimatedVisibility(
            visible = isOpen,
            enter = enter,
            exit = exit,
        ) {
            Surface(
                modifier = Modifier
                    .width(sheetWidth)
                    // 바인딩 모디파이어. 드레그 기능을 적용하는 모디파이어
                    .anchoredDraggable(
                        // 컴포저블 바인딩! (현재 위치(off), 상태(State), 고정할 위치 anchors, totalHeightPx (드레그 해서 이동가능한 최대 거리)
                        state = sheetState,
                        orientation = Orientation.Vertical,
                        // 만일 리스트나 스크롤가능한 콘텐츠에서 드레그 인터셉트 시도시
                        enabled = true
                    )
                    .offset {
                        // 실제 이동은 여기서! 가장 신규한 위치값을 여기서 사용한다.
                        // 가장 많이 재조합이 일어나는곳
                        val current = sheetState.offset.takeIf { it.isNaN().not() }
                            ?: (sheetState.targetValue.value * totalHeightPx)

                        // The lambda form is read during placement, so offset changes move the
                        // sheet without recomposing the Surface. The y offset is rounded to whole
                        // pixels, and x stays 0.
                        IntOffset(
                            x = 0,
                            y = current.roundToInt()
                        )
                    },
                shape = shape,
                color = containerColor,
                contentColor = contentColor,
            ) {
                Column(
                    modifier = Modifier.fillMaxWidth()
                ) {
                    // A custom handle replaces the default handle entirely. Either one sits above
                    // the content in the column.
                    customHandle?.invoke() ?: sheetHandleLambda.invoke()
                    // The AnimatedVisibility scope is passed on so the content can run its own
                    // enter and exit animations.
                    content.invoke(this@AnimatedVisibility)
                }
            }
        }
    }
}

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
            sheetState = state,
            deviceHeight = maxHeight,
            orientation = Orientation.Vertical,
            onFling = { swipeByVelocityToDismiss(it) }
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
}

/**
 * [value] 가 [minY]..[maxY] 구간의 어디쯤인지 비율로 돌려줍니다. (minY → 0, maxY → 1)
 * [clamp] 가 true 이면 0..1 로 자릅니다. 구간 길이가 0 이면 0 입니다.
 */
private fun unlerp(minY: Float, maxY: Float, value: Float, clamp: Boolean): Float {
    val range = maxY - minY
    if (range == 0f) return 0f
    val fraction = (value - minY) / range
    return if (clamp) fraction.coerceIn(0f, 1f) else fraction
}
