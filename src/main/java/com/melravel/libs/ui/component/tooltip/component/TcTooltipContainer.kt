package com.melravel.libs.ui.component.tooltip.component

import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.boundsInRoot
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.unit.DpOffset
import com.melravel.libs.ui.component.tooltip.base.LocalTcTooltip
import com.melravel.libs.ui.component.tooltip.base.TcTooltipConfig
import com.melravel.libs.ui.component.tooltip.base.toIntRect

/**
 * [TcTooltipContainer] 는 툴팁 컴포넌트의 중심 컨테이너입니다.
 * 이 컨테이너는 [LocalTcTooltip] 에서 관리하는 글로벌 [com.melravel.libs.ui.component.tooltip.base.TcTooltipAction]와 상호작용하여 툴팁을 표시하고,
 * 툴팁의 위치를 조정하며, 이를 공유합니다.
 *
 * TcTooltipContainer 를 사용하면 앱 전체에서 일관된 방식으로 툴팁을 제어하고,
 * 여러 툴팁이 중첩되거나 우선순위가 필요할 때도 쉽게 관리할 수 있습니다.
 *
 * @param shift 툴팁의 위치 조정을 위한 오프셋입니다.
 * @param config 툴팁의 UI 설정입니다. 기본적으로 [TcTooltipUIConfig.Default] 가 사용됩니다.
 * @param onCancel 툴팁 캔슬 시 호출되는 콜백입니다. 예를 들어, 외부 클릭이나 백프레스 시.
 * @param tooltip 표시할 툴팁 컴포저블 [tooltip] 입니다. 툴팁이 표시될 때 호출됩니다.
 * @param content 툴팁과 함께 사용할 UI 컨텐츠입니다. 보통 이 컨텐츠에 툴팁이 부착됩니다.
 */
@Composable
fun TcTooltipContainer(
    shift: DpOffset = DpOffset.Zero,
    config: TcTooltipUIConfig = TcTooltipUIConfig.Default(),
    onCancel: () -> Unit = { },
    tooltip: @Composable @TcTooltipBaseDsl TcTooltipScope.(onCancel: () -> Unit) -> Unit,
    content: @Composable () -> Unit
) {
    val controller = LocalTcTooltip.current
    var layoutCoordinates by remember { mutableStateOf<LayoutCoordinates?>(null) }
    var anchorRect by remember { mutableStateOf<Rect?>(null) }
    var positionedBounds by remember { mutableStateOf<Rect?>(null) }
    val currentShift by rememberUpdatedState(shift)
    // The scope is remembered once and reads anchorRect through a lambda, so the tooltip sees the
    // latest anchor without rebuilding the scope.
    val scope = remember { DefaultTcTooltipScope(
        getAnchorBounds = { anchorRect },
        getShift = { currentShift.toIntRect() }
    ) }

    // The effect restarts whenever new coordinates or bounds arrive, and the previous run's onDispose runs
    // before the next show.
    DisposableEffect(layoutCoordinates, positionedBounds) {
        // The coordinates are null until the first layout pass, so nothing is shown before the
        // content is positioned.
        layoutCoordinates?.let { coordinates ->
            // 전달된 [LayoutCoordinates] 를 통해 anchorRect 를 업데이트
            val windowBounds = coordinates.boundsInRoot()
            anchorRect = windowBounds
            // hide() in onDispose uses this same key, so it removes only this registration.
            val configKey = config.generateUniqueKey()

            // 중앙 컨트롤러(TcTooltip) 에 툴팁 설정 전달
            controller.show(
                TcTooltipConfig(
                    key = configKey,
                    priority = config.priority,
                    canBackPress = config.canClose && config.canBackPress,
                    onCancel = onCancel,
                    anchorBounds = windowBounds,
                    shift = shift,
                    content = { scope.tooltip(it) }
                )
            )

            onDispose {
                anchorRect = null
                // The tooltip is hidden only when both canClose and canDispose are set. Otherwise
                // it stays registered with the controller after this container leaves composition.
                if (config.canClose && config.canDispose) controller.hide(key = configKey)
            }
        } ?: onDispose { }
    }

    Box(
        modifier = Modifier.onGloballyPositioned {
            layoutCoordinates = it
            positionedBounds = it.boundsInRoot()
        }
    ){
        content()
    }
}
